/*
 * Parses a byte buffer into a message id and a map of tags, each read as an id field, a length
 * field and a value. The constructor sets the field widths and the header offsets: two-byte fields
 * after a 13-byte header by default, and one-byte fields after a 2-byte header for nested buffers.
 * Parsing runs once in init. The outer loop hands the remaining bytes to a Tag, stores it by id,
 * and for a few container ids builds a nested PagsTLV from the tag's bytes into switchTLV. getTag
 * looks in this buffer's tags first and then in the nested buffers.
 */
package br.com.obnelia.pagseguro.libswitch.comm.mocks.tlv

import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlin.math.min

/**
 *  Classe base de decodificação de um TLV. Ela pode interpretar tanto o TLV do celular para o PlugPag como o TLV
 *  do PlugPag para o switch.
 */
class PagsTLV(private val content : ByteArray, private val tagSize : Int = MOBILE_TAG_SIZE, private val messagePos : Int = MOBILE_MESSAGE_POSITION, private val headSize : Int = MOBILE_HEAD_SIZE) {
    /**
     * Hex of the tagSize bytes at messagePos, or empty when the buffer is too short to hold them.
     */
    var message = ""
    /**
     * Keyed by tag id, so a later tag with the same id replaces the earlier one.
     */
    var tags = mutableMapOf<String, Tag>()
    /**
     * Buffers parsed with one-byte fields from container tags, in the order they were found.
     */
    var switchTLV = mutableListOf<PagsTLV>()

    companion object {
        // Applied to a Byte, %X prints negative values as unsigned, so 0xFF gives FF, not -1.
        private const val HEX_FORMAT = "%02X"
        private const val TAG_BUFFER_SWITCH = "0025"
        private val TAG_BUFFER_INTERNAL = arrayOf("01","02","31", "50")
        private val TAG_TO_IGNORE = arrayOf(
            "0B04"
        )

        private const val MOBILE_TAG_SIZE = 2
        private const val MOBILE_MESSAGE_POSITION = 5
        private const val MOBILE_HEAD_SIZE = 13

        private const val SWITCH_TAG_SIZE = 1
        private const val SWITCH_MESSAGE_POSITION = 0
        private const val SWITCH_HEAD_SIZE = 2

        private const val MIN_HEAD_DATA_SIZE = 4
    }

    /**
     *  Classe interna que representa um Tag de um TLV. Ex:
     *      (tag):(value);
     *      001:ABCD1234;
     */
    class Tag(private var content : ByteArray, private val tagSize : Int = MOBILE_TAG_SIZE) {
        /**
         * Declared value length, which also tells the outer loop how far to skip, even when the
         * value itself could not be read.
         */
        var len = 0
        var id = ""
        var valueHex = ""
        var valueStr = ""

        init {
            try {
                decode()
            } catch (ex : IllegalArgumentException) {
                // An out-of-range slice stops decoding early and keeps the fields already set, so
                // a damaged tag is still stored by the caller.
                SmartLog.throwable(ex)
                SmartLog.log("Error parsing tag")
            } catch (ex : IndexOutOfBoundsException) {
                SmartLog.throwable(ex)
                SmartLog.log("Error parsing tag")
            }
        }

        /**
         * If there are fewer bytes than the id and length fields need, id stays empty and len
         * stays 0, so the outer loop advances by only the field widths.
         */
        private fun decode() {
            // verifica se contem nome
            if (content.size < tagSize*2) return

            // le o nome
            var temp = ""
            for (i in 0 until tagSize) {
                temp += String.format(HEX_FORMAT, content[i])
            }
            id = temp

            // remove o cabeçalho de lista/array
            when(id) {
                "00" -> {
                    content = content.copyOfRange(2, content.size)
                    if (content.size < tagSize*2) return
                }
                "1F" -> {
                    // Drops the 1F byte, so the byte after it is kept as the id extension and the
                    // length comes from the next byte.
                    content = content.copyOfRange(1, content.size)
                    if (content.size < tagSize*2) return
                }
            }

            // le o tamanho
            temp = ""
            for (i in 0 until tagSize) {
                temp += String.format(HEX_FORMAT, content[tagSize+i])
            }
            // Hex digits are read big-endian: with tagSize 2, the length bytes 01 02 give 258.
            len = temp.toInt(16)

            // verifica se tem conteudo
            if (len+tagSize*2 > content.size) {
                // The value stays empty, but len still moves the outer loop past the declared
                // size.
                SmartLog.log("Length error") // POSSIBLE ARRAY TAG
            } else {
                // Ignored ids keep empty values but are still stored and skipped by their length.
                if (id !in TAG_TO_IGNORE) {
                    // le o conteudo em hex
                    StringBuilder().apply {
                        (0 until len).forEach { i -> append(String.format(HEX_FORMAT, content[tagSize*2+i])) }
                    }.let { valueHex = it.toString() }

                    // le o conteudo em string
                    valueStr = content
                        .copyOfRange(tagSize*2, tagSize*2+len)
                        .toMobileUtf8()
                }

                // o tag 1F incrementa o seu conteúdo com outro byte pois é indicício de array
                if (id == "1F") {
                    // With one-byte fields, the bytes 1F 2A 03 plus three value bytes give id 1F2A
                    // and len 4, so the outer loop skips 2 + 4 = 6 bytes, which is the whole
                    // entry.
                    len++
                    id += String.format(HEX_FORMAT, content[0])
                }
            }
        }

        /**
         * Ids listed here return the hex form of the value, and all others return the text from
         * toMobileUtf8.
         */
        fun getValue() : String {
            // estes tags retornam o valor em hex, os demais em texto
            return when(id) {
                "1F",
                "0001",
                "0003",
                "0007",
                "0015",
                "0021",
                "0022",
                "0025",
                "0028",
                "0056",
                "0057",
                "0078",
                "0081",
                "0E04" -> valueHex
                else -> valueStr
            }
        }

        override fun toString(): String {
            return "$id:${getValue()};"
        }
    }

    init {
        decode()
    }

    private fun decode() {
        // verifica se tem algo
        if (content.isEmpty()) return

        // le o message id
        message = if (content.size < messagePos+tagSize) "" else {
            var temp = ""
            for (i in 0 until tagSize) {
                temp += String.format(HEX_FORMAT, content[messagePos+i])
            }
            temp
        }

        // separa os tags
        var i = headSize
        if (content.size >= i + MIN_HEAD_DATA_SIZE) {
            // Each pass advances by both field widths plus len, so even a zero len moves forward
            // and the loop ends.
            do {
                // processa o tag
                val tag = Tag(content.copyOfRange(i, content.size), tagSize)
                tags[tag.id] = tag

                // processar como um subtag caso seja switch tlv
                if (tag.id == TAG_BUFFER_SWITCH || tag.id in TAG_BUFFER_INTERNAL) {
                    try {
                        // The nested slice starts right after this tag's id and length fields, and
                        // its end is clamped to the buffer size. An empty or inverted range adds
                        // nothing.
                        val start = tagSize * 2 + i
                        val end = min(content.size, tag.len + i - tagSize)

                        if (start < end) {
                            switchTLV.add(
                                PagsTLV(
                                    content.copyOfRange(
                                        start,
                                        end
                                    ), SWITCH_TAG_SIZE, SWITCH_MESSAGE_POSITION, SWITCH_HEAD_SIZE
                                )
                            )
                        }
                    } catch (ex : IndexOutOfBoundsException) {
                        SmartLog.throwable(ex)
                        SmartLog.log("Error parsing switch TLV")
                    } catch (ex : IllegalArgumentException) {
                        SmartLog.throwable(ex)
                        SmartLog.log("Error parsing switch TLV")
                    }
                }

                // procura o proximo tag
                i += tagSize*2 + tag.len

            } while(i < content.size)
        }
    }

    fun getTag(tag : String) : Tag? = getTag(this, tag)
    /**
     * Searches depth-first: this buffer's own tags, then each nested buffer in order, returning
     * the first match or null.
     */
    private fun getTag(rootTLV : PagsTLV, tag: String): Tag? {
        if (!rootTLV.tags.containsKey(tag)) {
            var finalTag: Tag? = null
            for (internalTLV in rootTLV.switchTLV) {
                finalTag = getTag(internalTLV, tag)
                if (finalTag != null) return finalTag
            }
            return finalTag
        }
        return rootTLV.tags[tag]
    }

    /**
     * Hex dump of the whole raw buffer, header included.
     */
    override fun toString(): String {
        var content = ""
        for (i in 0 until this.content.size)
            content += String.format(HEX_FORMAT, this.content[i])
        return content
    }
}

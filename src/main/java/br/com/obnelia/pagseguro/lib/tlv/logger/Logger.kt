/*
 * Writes debug dumps of requests, responses and raw message bytes through PlatformLogger, under
 * fixed tags. Every dump goes through logging, which runs only when TlvBuildConfig.isDebug is set
 * and discards any exception from the block, so a dump never disturbs the caller. dumpBytes first
 * prints a hex-and-ASCII grid of the whole buffer at 16 bytes per row. It then lists each tag that
 * tagsMap parses, named from TerminalConstant.TAG_NAME or marked unknown.
 */
package br.com.obnelia.pagseguro.lib.tlv.logger

import br.com.obnelia.pagseguro.lib.tlv.config.TlvBuildConfig
import br.com.obnelia.pagseguro.lib.tlv.delivery.constant.TerminalConstant
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.messageType
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.tagsMap
import br.com.obnelia.pagseguro.lib.tlv.delivery.request.Request
import br.com.obnelia.pagseguro.lib.tlv.delivery.response.Response
import okio.ByteString
import java.util.Locale

internal object Logger {

    private const val DEFAULT_TAG = "LibTlv"

    private const val REQUEST_TAG = "MessageRequest"
    private const val RESPONSE_TAG = "MessageResponse"
    private const val BYTES_TAG = "MessageBytes"

    fun log(message: String, t: Throwable? = null) {
        logging { it.log(DEFAULT_TAG, message, t) }
    }

    fun dumpRequest(request: Request) {
        logging { platformLogger ->
            platformLogger.log(REQUEST_TAG, "*******************************")
            platformLogger.log(REQUEST_TAG, "DUMPING MSG REQUEST")
            platformLogger.log(REQUEST_TAG, "*******************************")

            splitNewLine(request.toString()).forEach {
                platformLogger.log(REQUEST_TAG, it)
            }
        }
    }

    fun dumpResponse(response: Response) {
        logging { platformLogger ->
            platformLogger.log(RESPONSE_TAG, "*******************************")
            platformLogger.log(RESPONSE_TAG, "DUMPING MSG RESPONSE")
            platformLogger.log(RESPONSE_TAG, "*******************************")

            splitNewLine(response.toString()).forEach {
                platformLogger.log(RESPONSE_TAG, it)
            }
        }
    }

    fun dumpBytes(bytes: ByteString) {
        // The raw grid is printed before the tag list, so a buffer too short to parse still shows
        // its bytes.
        dumpCompleteBuffer(bytes)
        dumpDescribeTagsFromBuffer(bytes)
    }

    private fun dumpDescribeTagsFromBuffer(bytes: ByteString) {
        logging { platformLogger ->
            if (bytes.size < 13) {
                platformLogger.log(BYTES_TAG, "Invalid message. Cannot describe the tags.")
                return@logging
            }

            val messageType = bytes.messageType
            val tagsMap = bytes.tagsMap()

            platformLogger.log(BYTES_TAG, "***************************************************************")
            platformLogger.log(BYTES_TAG, platformLogger.format("DUMPING MSG [%04X] NTAGS: %d", messageType, tagsMap.size))
            platformLogger.log(BYTES_TAG, "***************************************************************")

            for (tag in tagsMap.entries) {
                val message = with(tag) {
                    val tagName = TerminalConstant.TAG_NAME[key] ?: "TAG UNKNOW"

                    // A value of up to 100 bytes is shown as spaced hex pairs followed by its
                    // ASCII, so bytes 41 0A print as "41 0A (A.)"; a longer value prints only TOO
                    // LONG.
                    if (value.size <= 100) {
                        val msgHex = value.hex().uppercase(Locale.ROOT).chunked(2).joinToString(" ")
                        // Any byte outside 32..126 becomes a period, and that includes the
                        // negative values of signed bytes.
                        val msgAsc = value.toByteArray().map { if (it in 32..126) it.toChar() else PERIOD_CHAR }.joinToString("")

                        platformLogger.format("[%04X][%s]: %s (%s)", key, tagName, msgHex, msgAsc)
                    } else {
                        platformLogger.format("[%04X][%s]: TOO LONG", key, tagName)
                    }
                }
                platformLogger.log(BYTES_TAG, message)
            }
        }
    }

    private fun dumpCompleteBuffer(bytes: ByteString) {
        logging { platformLogger ->
            platformLogger.log(BYTES_TAG, "DUMPING MSG " + "[size=" + bytes.size + "]")
            platformLogger.log(BYTES_TAG, BYTES_HEADER)
            platformLogger.log(BYTES_TAG, BYTES_HEADER_SEPARATOR)

            // Both builders hold one row at a time and are cleared after each flush.
            var lineAsc = StringBuilder(BYTES_ASC_PART_SIZE)
            var lineHex = StringBuilder(BYTES_HEX_PART_SIZE)
            bytes.toByteArray().forEachIndexed { index, byte ->
                val nextIndex = index.inc()
                val valueInIndex = bytes[index].toInt()

                lineAsc.append(if (valueInIndex in 32..126) valueInIndex.toChar() else PERIOD_CHAR)
                lineHex.append(platformLogger.format("%02X ", byte))

                // A row is flushed after every 16th byte and at the last byte, so 20 bytes give
                // one full row and then one row of 4. The hex part of a short row is padded to 48
                // characters and its ASCII part to 16, which keeps the separators under the
                // header.
                if (nextIndex.rem(BYTES_ASC_PART_SIZE) == 0 || index.inc() == bytes.size) {
                    val printableLine = StringBuilder(BYTES_LINE_SIZE).apply {
                        append(lineHex.padEnd(BYTES_HEX_PART_SIZE, WHITESPACE_CHAR))
                        append(BYTES_LINE_PARTS_SEPARATOR)
                        append(lineAsc.padEnd(BYTES_ASC_PART_SIZE, WHITESPACE_CHAR))
                        append(BYTES_LINE_PARTS_SEPARATOR)
                    }.toString()

                    platformLogger.log(BYTES_TAG, printableLine)

                    lineAsc.clear()
                    lineHex.clear()
                }
            }

            platformLogger.log(BYTES_TAG, BYTES_HEADER_SEPARATOR)
        }
    }

    private fun logging(block: (PlatformLogger) -> Unit) {
        // runCatching drops any failure from the block, including a failure in format.
        executeOnDebug { runCatching { block(PlatformLogger) } }
    }

    private fun executeOnDebug(block: () -> Unit) {
        if (TlvBuildConfig.isDebug) {
            block()
        }
    }

    private fun splitNewLine(s: String) = s.split("\n")

    private const val WHITESPACE_CHAR = ' '
    private const val PERIOD_CHAR = '.'

    /**
     * Each byte takes three hex characters ("%02X "), so 16 bytes fill 48, and 48 + 1 + 16 + 1
     * makes the 66-character line.
     */
    private const val BYTES_HEX_PART_SIZE = 48
    private const val BYTES_ASC_PART_SIZE = 16
    private const val BYTES_LINE_SIZE = 66

    private const val BYTES_LINE_PARTS_SEPARATOR = "|"

    /**
     * The header follows the row layout: sixteen three-character column labels, a separator, then
     * the sixteen ASCII column labels.
     */
    private const val BYTES_HEADER = " 0  1  2  3  4  5  6  7  8  9  A  B  C  D  E  F $BYTES_LINE_PARTS_SEPARATOR${"0123456789ABCDEF"}$BYTES_LINE_PARTS_SEPARATOR"
    private const val BYTES_HEADER_SEPARATOR = "------------------------------------------------------------------"
}

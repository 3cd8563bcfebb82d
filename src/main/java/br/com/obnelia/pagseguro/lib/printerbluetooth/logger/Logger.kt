/*
 * Writes debug logs for the Bluetooth printer library: plain messages, Request and Response dumps,
 * and raw ByteString buffers. Request and Response dumps split the object's toString into one log
 * entry per line. A buffer dump first prints a hex table with sixteen bytes per row and a
 * printable-ASCII column, then decodes the message type and tags. Every public method goes through
 * logging, which runs its block only when PrinterBluetoothBuildConfig.isDebug is true and discards
 * any exception. With the current flag, nothing is written.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth.logger

import br.com.obnelia.pagseguro.lib.printerbluetooth.config.PrinterBluetoothBuildConfig
import br.com.obnelia.pagseguro.lib.tlv.delivery.constant.TerminalConstant
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.messageType
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.tagsMap
import br.com.obnelia.pagseguro.lib.tlv.delivery.request.Request
import br.com.obnelia.pagseguro.lib.tlv.delivery.response.Response
import okio.ByteString

@PublishedApi
internal object Logger {

    private const val REQUEST_TAG = "MessageRequest"
    private const val RESPONSE_TAG = "MessageResponse"
    private const val BYTES_TAG = "MessageBytes"
    private const val DEFAULT_TAG = "LibPrinterBluetooth"

    //HEXA
    private const val BYTES_HEADER = " 0  1  2  3  4  5  6  7  8  9  A  B  C  D  E  F |0123456789ABCDEF|"
    private const val BYTES_HEADER_SEPARATOR = "------------------------------------------------------------------"
    /**
     * Each of the sixteen bytes takes three characters ("XX "), which fills a 48-character hex
     * column.
     */
    private const val BYTES_HEX_PART_SIZE = 48
    private const val BYTES_ASC_PART_SIZE = 16
    /**
     * A row holds 48 hex characters, a separator, 16 ASCII characters and a closing separator, 66
     * in total.
     */
    private const val BYTES_LINE_SIZE = 66
    private const val BYTES_LINE_PARTS_SEPARATOR = "|"
    private const val PERIOD_CHAR = '.'
    private const val WHITESPACE_CHAR = ' '

    fun log(message: String, t: Throwable? = null) {
        logging { log(DEFAULT_TAG, message, t) }
    }

    fun dumpRequest(request: Request) {
        logging {
            log(REQUEST_TAG, "*******************************")
            log(REQUEST_TAG, "DUMPING MSG REQUEST")
            log(REQUEST_TAG, "*******************************")
            // Each line of the request's toString becomes its own log entry under the request tag.
            request.toString().splitNewLine().forEach {
                log(REQUEST_TAG, it)
            }
        }
    }

    fun dumpResponse(response: Response) {
        logging {
            log(RESPONSE_TAG, "*******************************")
            log(RESPONSE_TAG, "DUMPING MSG RESPONSE")
            log(RESPONSE_TAG, "*******************************")
            response.toString().splitNewLine().forEach { log(RESPONSE_TAG, it) }
        }
    }

    fun dumpBytes(bytes: ByteString) {
        // The raw table is written before the tag breakdown, so the bytes still appear when the
        // buffer is too short to decode.
        dumpCompleteBuffer(bytes)
        dumpDescribeTagsFromBuffer(bytes)
    }

    private fun dumpDescribeTagsFromBuffer(bytes: ByteString) {
        logging {
            // Buffers shorter than 13 bytes are rejected before messageType and tagsMap read them.
            if (bytes.size < 13) {
                log(BYTES_TAG, "Invalid message. Cannot describe the tags.")
                // This leaves only the logging lambda and skips the tag listing.
                return@logging
            }
            val msg = bytes.messageType
            val tagsMap = bytes.tagsMap()
            log(BYTES_TAG, "***************************************************************")
            log(BYTES_TAG, format("DUMPING MSG [%04X] NTAGS: %d", msg, tagsMap.size))
            log(BYTES_TAG, "***************************************************************")
            tagsMap.forEach { (tag, data) ->
                val tagName = TerminalConstant.TAG_NAME[tag] ?: "TAG UNKNOW"
                // Values of up to 100 bytes print as spaced hex plus ASCII: the bytes 41 0A give
                // "41 0A (A.)". Longer values print only TOO LONG.
                val print = if (data.size <= 100) {
                    val hex = data.hex().uppercase()
                    val hexBy2 = hex.chunked(2).joinToString(" ")
                    val ascii = data.toByteArray().map { if (it in 0x20..0x7E) it.toChar() else PERIOD_CHAR }
                        .joinToString("")
                    format("[%04X][%s]: %s (%s)", tag, tagName, hexBy2, ascii)
                } else {
                    format("[%04X][%s]: TOO LONG", tag, tagName)
                }
                log(BYTES_TAG, print)
            }
        }
    }

    private fun dumpCompleteBuffer(bytes: ByteString) {
        logging {
            log(BYTES_TAG, "DUMPING MSG [size=${bytes.size}]")
            log(BYTES_TAG, BYTES_HEADER)
            log(BYTES_TAG, BYTES_HEADER_SEPARATOR)
            val stringAsc = StringBuilder(BYTES_ASC_PART_SIZE)
            val stringHex = StringBuilder(BYTES_HEX_PART_SIZE)

            // An empty buffer produces only the header and the two separators, with no rows.
            bytes.toByteArray().forEachIndexed { index, byte ->
                val valueInIndex = bytes[index].toInt()
                val ascCharacter = if (valueInIndex in 0x20..0x7e) valueInIndex.toChar() else PERIOD_CHAR

                stringAsc.append(ascCharacter)
                // The Byte is formatted as two unsigned hex digits, so -1 prints as FF.
                stringHex.append(format("%02X ", byte))

                // A row is flushed after every 16th byte and after the last byte. With 20 bytes,
                // rows end at indexes 15 and 19. The second row's 4 hex entries and 4 characters
                // are padded to 48 and 16, so the separators line up.
                if ((index + 1) % 16 == 0 || (index + 1) == bytes.size) {
                    val printableLine = StringBuilder(BYTES_LINE_SIZE)
                        .append(stringHex.padEnd(BYTES_HEX_PART_SIZE, WHITESPACE_CHAR))
                        .append(BYTES_LINE_PARTS_SEPARATOR)
                        .append(stringAsc.padEnd(BYTES_ASC_PART_SIZE, WHITESPACE_CHAR))
                        .append(BYTES_LINE_PARTS_SEPARATOR)

                    log(BYTES_TAG, printableLine.toString())
                    // Both builders are reused for every row, so they are cleared before the next
                    // one starts.
                    stringAsc.clear()
                    stringHex.clear()
                }
            }

            log(BYTES_TAG, BYTES_HEADER_SEPARATOR)
        }
    }

    private fun logging(block: PlatformLogger.() -> Unit) {
        // runCatching stops a failing log call from reaching whoever called the public dump
        // methods.
        executeOnDebug { runCatching { PlatformLogger.block() } }
    }

    private fun executeOnDebug(block: () -> Unit) {
        if (PrinterBluetoothBuildConfig.isDebug) block()
    }

    private fun String.splitNewLine(): List<String> {
        return this.split("\n")
    }
}

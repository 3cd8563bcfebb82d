/*
 * Defines the numeric message types and field tags exchanged with the terminal, the string codes
 * carried in print fields, and display names for tags. All values are compile-time constants
 * except TAG_NAME, which is built lazily on first access.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.constant

object TerminalConstant {
    const val MSG_HEADER_START = 0x0001
    const val MSG_HEADER_BLUETOOTH_SIZE = 0x0006
    const val MSG_TYPE_PRINT_REQUEST = 0x0B00
    const val MSG_TYPE_PRINT_STATUS_REQUEST = 0x0B02
    /**
     * Each response type is its request type plus 0x10: 0x0B00 gives 0x0B10, and 0x0B02 gives
     * 0x0B12.
     */
    const val MSG_TYPE_PRINT_RESPONSE = 0x0B10
    const val MSG_TYPE_PRINT_STATUS_RESPONSE = 0x0B12

    const val MSG_FIELD_BC_VERSION = 0x0020
    const val MSG_FIELD_SERIAL_NUMBER = 0x0005
    const val MSG_FIELD_BT_FIRMWARE = 0x0019
    const val MSG_FIELD_REQUEST_STATUS = 0x0A01
    /**
     * The print field tags run consecutively from 0x0BB0 through 0x0BB6.
     */
    const val MSG_FIELD_PRINT_BUFFER = 0x0BB0
    const val MSG_FIELD_PRINT_STATUS = 0x0BB1

    const val MSG_FIELD_PRINT_SIZE = 0x0BB2
    const val MSG_FIELD_PRINT_IS_COMPRESSED = 0x0BB3

    const val MSG_FIELD_PRINT_HASH = 0x0BB4
    const val MSG_FIELD_PRINT_PAGE = 0x0BB5
    const val MSG_FIELD_PRINT_HAS_MORE = 0x0BB6

    const val MSG_FIELD_BT_ORIG = 0x00CD
    const val MSG_FIELD_BT_APP_NAME = 0x00CE
    const val MSG_FIELD_BT_APP_VERSION = 0x00CF

    const val RECEIVER_SIZE = 0xC00

    /**
     * These codes are strings compared whole. The value "0" here is also used by
     * PRINT_HAS_MORE_NO, PRINT_PAGE_ZERO and PRINT_STATUS_NONE, so its meaning depends on which
     * field carries it.
     */
    const val PRINT_OK = "0"
    const val PRINT_ERROR_INIT = "1"
    const val PRINT_WRONG_PAGE = "2"
    const val PRINT_PAGE_HASH_ERROR = "3"
    const val PRINT_BUFFER_OVERFLOW = "4"
    const val PRINT_PARAM_INVALID = "5"
    const val PRINT_DECOMPRESS_ERROR = "6"
    const val PRINT_HASH_ERROR = "7"
    const val PRINT_HAS_NO_PRINTER = "8"
    const val PRINT_TERMINAL_BUSY = "9"

    /**
     * These "1"/"0" pairs match the strings that toMobileBoolStr produces and toMobileBoolean
     * reads.
     */
    const val PRINT_HAS_MORE_YES = "1"
    const val PRINT_HAS_MORE_NO = "0"

    const val PRINT_HAS_COMPRESSED_YES = "1"
    const val PRINT_HAS_COMPRESSED_NO = "0"

    const val PRINT_PAGE_ZERO = "0"

    const val PRINT_STATUS_NONE = "0"
    const val PRINT_STATUS_RECEIVING = "1"
    const val PRINT_STATUS_WAIT_PRINT = "2"
    const val PRINT_STATUS_PRINTING = "3"
    const val PRINT_STATUS_DONE = "4"
    const val PRINT_STATUS_GENERIC_ERROR = "5"
    const val PRINT_STATUS_ERROR_PARAMS = "6"
    const val PRINT_STATUS_ERROR_BUFFER_SIZE = "7"
    const val PRINT_STATUS_ERROR_LOW_BATTERY = "8"
    const val PRINT_STATUS_RETRY = "9"
    /**
     * This is the only two-character code, so a status must be matched as a whole string, not by
     * its first character.
     */
    const val PRINT_STATUS_ERROR_NO_PAPER = "10"

    /**
     * Covers only the 14 field tags; any other key, such as a message type, yields null.
     */
    val TAG_NAME: Map<Int, String> by lazy {
        mapOf(
            MSG_FIELD_BT_FIRMWARE to "Firmware",
            MSG_FIELD_BT_ORIG to "BT ORIG",
            MSG_FIELD_BT_APP_NAME to "APP NAME",
            MSG_FIELD_BT_APP_VERSION to "APP VERSION",
            MSG_FIELD_REQUEST_STATUS to "Request Status",
            MSG_FIELD_PRINT_BUFFER to "Print Buffer",
            MSG_FIELD_PRINT_STATUS to "Print Status",
            MSG_FIELD_PRINT_SIZE to "Print Size",
            MSG_FIELD_PRINT_IS_COMPRESSED to "Print is Compressed",
            MSG_FIELD_PRINT_HASH to "Print Hash",
            MSG_FIELD_PRINT_PAGE to "Print Page",
            MSG_FIELD_PRINT_HAS_MORE to "Print Has More",
            MSG_FIELD_BC_VERSION to "BC",
            MSG_FIELD_SERIAL_NUMBER to "S/N",
        )
    }
}

/*
 * Models a terminal's reply to a print request as a serializable message whose fields come from
 * tagged TLV values, each optional and null by default. The status helpers compare the raw
 * printStatus string against single-digit codes, so a missing or unexpected value makes every one
 * of them false.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.response

import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.Message
import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.TlvTag
import kotlinx.serialization.Serializable

@Serializable
@Message(type = 0xB10)
data class TerminalPrintResponse(
        @TlvTag(tag = 0xBB1) val printStatus: String? = null,
        @TlvTag(tag = 0xBB5) val printPage: String? = null,
        @TlvTag(tag = 0x05) val serialnumber: String? = null,
        @TlvTag(tag = 0x19) val firmware: String? = null,
        @TlvTag(tag = 0x20) val bcVersion: String? = null,
        @TlvTag(tag = 0xBB2) val printSize: String? = null
) : Response() {

    /**
     * Builds a response that carries only a result code and leaves every tagged field null.
     */
    constructor(result: Int) : this() {
        this.result = result
    }

    override fun toString(): String {
        return """
            |TerminalPrintResponse(
            |  printStatus='$printStatus',
            |  printPage='$printPage',
            |  serialnumber='$serialnumber',
            |  firmware='$firmware',
            |  bcVersion='$bcVersion',
            |  printSize='$printSize',
            |)
        """.trimMargin()
    }

    /**
     * Each status check is an exact string match, so "00" or " 0" matches no known status.
     */
    fun isStatusOk() = printStatus == "0"

    fun isStatusNullOrEmpty() = printStatus.isNullOrEmpty()

    fun isPrintInitError() = printStatus == "1"

    fun isErrorWrongPageError() = printStatus == "2"

    fun isPageHashError() = printStatus == "3"

    fun isPrintBufferOverFlowError() = printStatus == "4"

    fun isParamInvalidError() = printStatus == "5"

    fun isDecompressError() = printStatus == "6"

    fun isHashError() = printStatus == "7"

    fun isNoPrinterError() = printStatus == "8"

    fun isBusy() = printStatus == "9"

    /**
     * Treats the response as invalid when the errorCode held by Response is null or blank.
     */
    override fun isInvalid(): Boolean =
            errorCode.isNullOrBlank()

    override fun shouldUpdateDateTime() = false

    override fun shouldSetNetworkPreference() = false
}

/*
 * Holds a terminal's print-status reply as an immutable serializable record, mapping its print
 * status, serial number, firmware and version fields to numeric TLV tags under message type 2834.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.response

import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.Message
import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.TlvTag
import kotlinx.serialization.Serializable

@Serializable
@Message(type = 2834) // 0x0B12
data class TerminalPrintStatusResponse(
    @TlvTag(2993) val printStatus: String? = null,
    @TlvTag(5) val serialnumber: String?  = null,
    @TlvTag(25) val firmware: String?  = null,
    @TlvTag(32) val bcVersion: String?  = null
) : Response() {
    /**
     * Leaves every tagged field null and sets only the inherited result.
     */
    constructor(result: Int) : this() {
        this.result = result
    }
    // The terminal reports status "4" once printing has finished
    fun isPrintDone(): Boolean {
        // A null status yields false here, because Kotlin's nullable equals compares null with
        // "4".
        return printStatus.equals("4")
    }
    fun isStatusNullOrBlank(): Boolean {
        return printStatus.isNullOrBlank()
    }
    override fun isInvalid(): Boolean {
        return errorCode.isNullOrBlank()
    }

    override fun shouldUpdateDateTime(): Boolean = false

    override fun shouldSetNetworkPreference(): Boolean = false

    /**
     * trimMargin strips everything up to each leading "|", and null fields print as 'null' inside
     * the quotes.
     */
    override fun toString() =  """
            |TerminalPrintStatusResponse(
            |  printStatus='$printStatus',
            |  serialnumber='$serialnumber',
            |  firmware='$firmware',
            |  bcVersion='$bcVersion'
            |)
        """.trimMargin()
}

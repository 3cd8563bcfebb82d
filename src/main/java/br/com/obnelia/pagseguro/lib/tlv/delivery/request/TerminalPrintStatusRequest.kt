/*
 * Request carrying one firmware string under TLV tag 25, sent as message type 2818.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.request

import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.Message
import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.TlvTag

import kotlinx.serialization.Serializable

@Message(
    type = 2818,
)
@Serializable
data class TerminalPrintStatusRequest(
    @TlvTag(25)
    val firmware: String
) : Request {
    /**
     * Lays the firmware out over indented lines; trimMargin strips everything up to each | marker.
     */
    override fun toString(): String {
        return """
            |TerminalPrintRequest(
            |  firmware='$firmware',
            |)
        """.trimMargin()
    }
}

/*
 * Base class for responses decoded from TLV messages, with each constructor field bound to a tag
 * constant through TlvTag. The result field is kept out of serialization, and only code in this
 * module can set it. Subclasses decide whether a response is invalid and whether its network
 * preference and date-time should be applied. toString puts each field on its own line, which lets
 * Logger.dumpResponse split it and log it line by line.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.response

import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.TlvTag
import br.com.obnelia.pagseguro.lib.tlv.delivery.constant.MobileConstant
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
abstract class Response(
    @TlvTag(MobileConstant.MSG_FIELD_ERROR_CODE) val errorCode: String? = null,
    @TlvTag(MobileConstant.MSG_FIELD_ERROR_MESSAGE) val errorMessage: String? = null,
    @TlvTag(MobileConstant.MSG_FIELD_HOST_DATE_AND_TIME) val dateTime: String? = null,
    @TlvTag(MobileConstant.MSG_FIELD_MOBILE_REQUESTED_LOG) internal val requestSendLog: Boolean? = null,
    @TlvTag(MobileConstant.MSG_FIELD_ENABLE_SEND_METRICS) internal val enableSendMetrics: Boolean? = null,
    @TlvTag(MobileConstant.MSG_FIELD_NETWORK_PREFERENCE) internal val networkPreference: Int? = null
) {
    internal abstract fun isInvalid(): Boolean

    /**
     * It is [Transient] field and should not be added to serializer.
     */
    @Transient
    var result: Int = 0
        internal set

    internal abstract fun shouldSetNetworkPreference(): Boolean

    internal abstract fun shouldUpdateDateTime(): Boolean

    override fun toString(): String {
        // Falls back to "Response" when simpleName is null, as it is for anonymous subclasses.
        val className = this::class.simpleName ?: "Response"
        return """
            |$className(
            |  result=$result,
            |  errorCode='$errorCode',
            |  errorMessage='$errorMessage',
            |  dateTime='$dateTime',
            |  requestSendLog='$requestSendLog',
            |  enableSendMetrics='$enableSendMetrics',
            |  networkPreference='$networkPreference'
            |)
        """.trimMargin()
    }
}

package br.com.obnelia.pagseguro.lib.tlv.delivery.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
abstract class Response(
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val dateTime: String? = null,
    internal val requestSendLog: Boolean? = null,
    internal val enableSendMetrics: Boolean? = null,
    internal val networkPreference: Int? = null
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

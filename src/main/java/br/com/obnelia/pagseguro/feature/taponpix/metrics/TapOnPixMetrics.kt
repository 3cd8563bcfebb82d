/*
 * Builds named tap-on-Pix metric events and passes them to the injected IMetricAPI. Each public
 * track method logs its call, builds a MetricDto whose attributes include the shared transaction
 * id and bound app name and version plus any event-specific values, then hands it to sendMetric.
 * Those three shared values start empty and change only through the setters, so the setters should
 * run before tracking, or the events carry empty strings. Any failure from recordEvent is
 * swallowed, so tracking never throws an error from the metric call back into the flow it
 * observes.
 */
package br.com.obnelia.pagseguro.feature.taponpix.metrics

import br.com.obnelia.pagseguro.feature.taponpix.enum_.WalletEnum
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.metrics.v2.IMetricAPI
import br.com.obnelia.pagseguro.lib.metrics.v2.model.MetricDto

class TapOnPixMetrics(
    private val metricAPI: IMetricAPI,
) {
    /**
     * Shared by every event's attributes; each call reads the current value, so later setter calls
     * affect only events built afterwards.
     */
    private var appBindedName = ""
    private var appBindedVersion = ""
    private var idTransaction = ""

    suspend fun trackOnNFCIsDetected() {

        SmartLog.log("TapOnPixMetrics - Call trackOnNFCIsDetected")
        val dto = MetricDto(
            name = "TAP_ON_PIX_NFC_DETECTED",
            attributes = hashMapOf(
                "ID_TRANSACTION" to idTransaction,
                "APP_BINDED_NAME" to appBindedName,
                "APP_BINDED_VERSION" to appBindedVersion,
            )
        )
        sendMetric(dto)
    }

    suspend fun trackWalletSelect(walletEnum: WalletEnum) {
        SmartLog.log("TapOnPixMetrics - Call trackWalletSelect")
        val dto = MetricDto(
            name = "TAP_ON_PIX_WALLET_SELECT",
            attributes = hashMapOf(
                "ID_TRANSACTION" to idTransaction,
                "wallet_selected" to walletEnum.value,
                "APP_BINDED_NAME" to appBindedName,
                "APP_BINDED_VERSION" to appBindedVersion,
            )
        )
        sendMetric(dto)
    }

    suspend fun trackAPDUCommandSuccess(byteArray: ByteArray) {
        SmartLog.log("TapOnPixMetrics - Call trackAPDUCommandSuccess")
        // Each byte becomes two uppercase hex digits, and Java's formatter treats a negative Byte
        // as unsigned, so 0x90 gives "90" not "FFFFFF90"; joinToString then yields, for example,
        // "90, 00".
        val response = byteArray.map { eachByte -> "%02X".format(eachByte) }
        val dto = MetricDto(
            name = "TAP_ON_PIX_APDU_COMMAND_SUCCESSFUL",
            attributes = hashMapOf(
                "ID_TRANSACTION" to idTransaction,
                "command_response" to response.joinToString(),
                "APP_BINDED_NAME" to appBindedName,
                "APP_BINDED_VERSION" to appBindedVersion,
            )
        )
        sendMetric(dto)
    }

    /**
     * Unlike trackAPDUCommandSuccess, this records the outgoing command bytes, hex-formatted the
     * same way, plus the extended flag as the string "true" or "false".
     */
    suspend fun trackAPDUCommand(byteArray: ByteArray, isCommandExtended: Boolean) {
        SmartLog.log("TapOnPixMetrics - Call trackAPDUCommand")
        val response = byteArray.map { eachByte -> "%02X".format(eachByte) }
        val dto = MetricDto(
            name = "TAP_ON_PIX_APDU_COMMAND",
            attributes = hashMapOf(
                "ID_TRANSACTION" to idTransaction,
                "command" to response.joinToString(),
                "is_command_extended" to isCommandExtended.toString(),
                "APP_BINDED_NAME" to appBindedName,
                "APP_BINDED_VERSION" to appBindedVersion,
            )
        )
        sendMetric(dto)
    }

    suspend fun trackOnRetryTapOnPix() {
        SmartLog.log("TapOnPixMetrics - Call trackOnRetryTapOnPix")
        val dto = MetricDto(
            name = "TAP_ON_PIX_RETRY_PIX",
            attributes = hashMapOf(
                "ID_TRANSACTION" to idTransaction,
                "APP_BINDED_NAME" to appBindedName,
                "APP_BINDED_VERSION" to appBindedVersion,
            )
        )
        sendMetric(dto)
    }

    /**
     * Both values go through toString, so a throwable with no message or cause records the literal
     * text "null" rather than omitting the attribute.
     */
    suspend fun trackError(throwable: Throwable) {
        SmartLog.log("TapOnPixMetrics - Call trackError")
        val dto = MetricDto(
            name = "TAP_ON_PIX_ERROR",
            attributes = hashMapOf(
                "ID_TRANSACTION" to idTransaction,
                "error_message" to throwable.message.toString(),
                "error_cause" to throwable.cause.toString(),
                "APP_BINDED_NAME" to appBindedName,
                "APP_BINDED_VERSION" to appBindedVersion,
            )
        )
        sendMetric(dto)
    }

    suspend fun trackOnCancel() {
        SmartLog.log("TapOnPixMetrics - Call trackOnCancel")
        val dto = MetricDto(
            name = "TAP_ON_PIX_CANCEL",
            attributes = hashMapOf(
                "ID_TRANSACTION" to idTransaction,
                "APP_BINDED_NAME" to appBindedName,
                "APP_BINDED_VERSION" to appBindedVersion,
            )
        )
        sendMetric(dto)
    }

    suspend fun trackOnScreenIsOpen() {
        SmartLog.log("TapOnPixMetrics - Call trackOnScreenIsOpen")
        val dto = MetricDto(
            name = "TAP_ON_PIX_SCREEN_OPEN",
            attributes = hashMapOf(
                "ID_TRANSACTION" to idTransaction,
                "APP_BINDED_NAME" to appBindedName,
                "APP_BINDED_VERSION" to appBindedVersion,
            )
        )
        sendMetric(dto)
    }

    /**
     * runCatching discards both result and exception, so a failing recordEvent is silently lost
     * and the calling track method returns normally.
     */
    private suspend fun sendMetric(metric: MetricDto) {
        runCatching {
            metricAPI.recordEvent(metric)
        }
    }

    /**
     * Setters only replace the stored string; metrics already sent keep the values they were built
     * with.
     */
    fun setAppBindedName(name: String) {
        this.appBindedName = name
    }

    fun setAppBindedVersion(version: String) {
        this.appBindedVersion = version
    }

    fun setIdTransaction(idTransaction: String) {
        this.idTransaction = idTransaction
    }
}

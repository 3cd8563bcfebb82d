package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

import br.com.obnelia.pagseguro.lib.device.clock.Clock

/**
 * Payment metric describing the terminal state and error codes at the moment of a failure.
 */
data class PaymentMetricTerminalError(
    val batteryLevel: Double,
    val hsmKeyExchanged: Int,
    val idSimCard: String,
    val nsuTerminal: String,
    val operatorName: String,
    val captureMode: String,
    val tcpCommState: String,
    val modemConnState: String,
    val connChannel: String,
    val ppError: Int,
    val aError: Int,
    val bcError: Int,
    val bcFunc: String,
    val linuxError: Int,
    val libSwitchError: Int,
    val switchError: Int,
    val mobileError: Int,
    val acquirerError: Int,
    val terminalKeyIndex: String,
    val terminalKey: String,
    val timeMetricTerminalError: Long = Clock.currentTimeMillis()
) : PaymentMetric()

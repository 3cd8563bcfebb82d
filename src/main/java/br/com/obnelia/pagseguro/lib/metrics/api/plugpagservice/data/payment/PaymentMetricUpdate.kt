package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

import br.com.obnelia.pagseguro.lib.device.clock.Clock

/**
 * Payment metric recording an update event reported during a payment.
 */
data class PaymentMetricUpdate(
    val action: String,
    val eventCode: Int,
    val message: String,
    val result: Int,
    val printerStep: Int,
    val errorCode: String,
    val errorMessage: String,
    internal val timeMetricUpdate: Long = Clock.currentTimeMillis(),
    internal val idUpdateMetric: Long? = null
) : PaymentMetric()

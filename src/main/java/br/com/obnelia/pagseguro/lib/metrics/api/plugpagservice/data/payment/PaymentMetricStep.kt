/*
 * Marks a named payment step as a PaymentMetric, timestamped from Clock at construction; the
 * mutable idStepMetric starts as null.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

import br.com.obnelia.pagseguro.lib.device.clock.Clock

data class PaymentMetricStep(
    val transactionStep: String,
    internal val timeMetricStep: Long = Clock.currentTimeMillis(),
    internal var idStepMetric: Long? = null
): PaymentMetric()

/*
 * A polling metric with timing values and a result message. Its timestamp is the Clock time at
 * construction unless one is passed in.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

import br.com.obnelia.pagseguro.lib.device.clock.Clock

data class PaymentMetricPolling(
    val initialDelay: Int,
    val interval: Int,
    val displayTimeout: Int,
    val loopTime: Int,
    val resultMessage: String,
    val timeMetricPooling: Long = Clock.currentTimeMillis()
) : PaymentMetric()

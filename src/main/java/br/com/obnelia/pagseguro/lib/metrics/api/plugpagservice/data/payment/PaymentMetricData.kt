/*
 * A link row that pairs a payment id with the id of its MetricData row, as written by the
 * repository.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

data class PaymentMetricData(
    var idPayment: String,
    var idMetric: Long
)

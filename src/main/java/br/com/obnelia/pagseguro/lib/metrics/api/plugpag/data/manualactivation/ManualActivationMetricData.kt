package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation

/**
 * Pairs an activation id with the id of a stored metric
 */
data class ManualActivationMetricData(
    var idActivation: String,
    var idMetric: Long
)

/*
 * Pairs an activation id with a numeric metric id, both mutable.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation

data class TechActivationMetricData(
    var idTechActivation: String,
    var idMetric: Long
)

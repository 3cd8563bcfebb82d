/*
 * Mutable pairing of an idTechActivationPrint value with a numeric metric id.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint

data class TechActivationPrintMetricData(
    var idTechActivationPrint: String,
    var idMetric: Long
)

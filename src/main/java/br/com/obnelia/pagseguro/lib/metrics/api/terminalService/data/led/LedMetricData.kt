/*
 * Pairs an LED command id with a numeric metric id, both mutable.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led

data class LedMetricData(
    var idLedCommand: String,
    var idMetric: Long,
)

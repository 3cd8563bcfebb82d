/*
 * Pairs a beep command id with a numeric metric id; both fields are mutable.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep

data class BeepMetricData(var idBeepCommand: String, var idMetric: Long)

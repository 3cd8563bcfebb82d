/*
 * Plain value that pairs a Mifare command id with a numeric metric id.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare

data class MifareMetricData(
    var idMifareCommand: String,
    var idMetric: Long
)

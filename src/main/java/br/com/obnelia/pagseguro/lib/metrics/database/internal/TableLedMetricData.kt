/*
 * Pairs a string LED command id with a Long metric id, and toString shows both on separate lines.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TableLedMetricData(
    val idLedCommand: String,
    val idMetric:Long
) {
    override fun toString(): String = """
  |TableLedMetricData [
  |  idLedCommand: $idLedCommand
  |  idMetric: $idMetric
  |]
  """.trimMargin()
}

/*
 * Links a Mifare command string id to a numeric metric id, one pair per row.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableMifareMetricData(
    val idMifareCommand: String,
    val idMetric: Long
) {
    override fun toString(): String = """
  |TableMifareMetricData [
  |  idMifareCommand: $idMifareCommand
  |  idMetric: $idMetric
  |]
  """.trimMargin()
}

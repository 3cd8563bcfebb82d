/*
 * Pairs a buttons command id with a metric id. Both fields are non-null, so toString never prints
 * null.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableButtonsMetricData(
    val idButtonsCommand: String,
    val idMetric: Long
) {
    override fun toString(): String {
        return """
  |TableButtonsMetricData [
  |  idButtonsCommand: $idButtonsCommand
  |  idMetric: $idMetric
  |]
  """.trimMargin()
    }
}

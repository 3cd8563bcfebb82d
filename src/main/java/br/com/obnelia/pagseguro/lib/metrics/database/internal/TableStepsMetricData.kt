/*
 * Pairs a non-null idStepsCommand with a numeric idMetric, which toString prints as a bracketed
 * two-field block.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableStepsMetricData(
    val idStepsCommand: String,

    val idMetric: Long,
) {
    override fun toString(): String {
        return """
  |TableStepsMetricData [
  |  idStepsCommand: $idStepsCommand
  |  idMetric: $idMetric
  |]
  """.trimMargin()
    }
}

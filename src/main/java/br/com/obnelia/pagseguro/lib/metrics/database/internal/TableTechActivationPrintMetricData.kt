/*
 * Immutable link between an idTechActivationPrint and a numeric idMetric; both fields are required
 * and neither can be null.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationPrintMetricData(
    val idTechActivationPrint: String,
    val idMetric: Long
) {
    /**
     * Uses the same one-field-per-line layout as the other table records.
     */
    override fun toString(): String {
        return """
  |TableTechActivationPrintMetricData [
  |  idTechActivationPrint: $idTechActivationPrint
  |  idMetric: $idMetric
  |]
  """.trimMargin()
    }
}

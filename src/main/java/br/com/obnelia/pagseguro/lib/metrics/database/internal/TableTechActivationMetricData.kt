/*
 * Pairs an idTechActivation with a required numeric idMetric; equality compares both fields.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationMetricData(
    val idTechActivation: String,
    val idMetric: Long
) {
    override fun toString(): String {
        return """
          |TableTechActivationMetricData [
          |  idTechActivation: $idTechActivation
          |  idMetric: $idMetric
          |]
        """.trimMargin()
    }
}

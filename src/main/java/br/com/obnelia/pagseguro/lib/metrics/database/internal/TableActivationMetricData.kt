/*
 * Pairs a required string command id with a numeric metric id, so two instances with the same pair
 * compare equal.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableActivationMetricData(
        val idActivationCommand: String,
        val idMetric: Long
) {
    override fun toString() = """
        |TableActivationMetricData [
        |  idActivationCommand: $idActivationCommand
        |  idMetric: $idMetric
        |]
        """.trimMargin()
}

/*
 * Pairs an activation id with a numeric metric id as an immutable record.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TablePagBankActivationMetricData(
    val idActivation: String,
    val idMetric: Long
) {
    /**
     * trimMargin removes the source indentation before each '|'.
     */
    override fun toString(): String = """
        |TablePagBankActivationMetricData [
        |  idActivation: $idActivation
        |  idMetric: $idMetric
        |]
    """.trimMargin()
}

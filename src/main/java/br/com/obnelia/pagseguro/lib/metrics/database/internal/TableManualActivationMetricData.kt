/*
 * Pairs a required activation id with a non-null numeric metric id, and prints them as a bracketed
 * block.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableManualActivationMetricData(
    val idActivation: String,
    val idMetric: Long,
) {
    override fun toString(): String {
        // trimMargin strips each leading pipe and drops the blank first and last lines, so the
        // text starts at the class name.
        return """
      |TableManualActivationMetricData [
      |  idActivation: $idActivation
      |  idMetric: $idMetric
      |]
      """.trimMargin()
    }
}

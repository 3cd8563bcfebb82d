/*
 * Holds one step metric row for a manual activation, linked to it by string id; step name and time
 * may be null.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableManualActivationMetricStep(
    val idStepMetric: Long,
    val idActivation: String,
    val activationStep: String?,
    val timeMetricStep: Long?
) {
    /**
     * trimMargin strips each line's indent and '|' margin, so every field prints on its own line.
     */
    override fun toString(): String = """
  |TableManualActivationMetricStep [
  |  idStepMetric: $idStepMetric
  |  idActivation: $idActivation
  |  activationStep: $activationStep
  |  timeMetricStep: $timeMetricStep
  |]
  """.trimMargin()
}

/*
 * Immutable step entry keyed by idStepMetric and tied to an activation through idTechActivation;
 * the step name and time may be null.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationMetricStep(
    val idStepMetric: Long,
    val idTechActivation: String,
    val techActivationStep: String?,
    val timeMetricStep: Long?
) {
    /**
     * Replaces the one-line toString that data classes generate with one field per line.
     */
    override fun toString(): String {
        return """
  |TableTechActivationMetricStep [
  |  idStepMetric: $idStepMetric
  |  idTechActivation: $idTechActivation
  |  techActivationStep: $techActivationStep
  |  timeMetricStep: $timeMetricStep
  |]
  """.trimMargin()
    }
}

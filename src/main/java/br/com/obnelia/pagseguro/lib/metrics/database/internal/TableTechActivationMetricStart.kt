/*
 * Immutable start entry: idTechActivation is required, and the other three fields may be null.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationMetricStart(
    val idTechActivation: String,
    val applicationCode: String?,
    val serialNumber: String?,
    val timeMetricStart: Long?
) {
    /**
     * trimMargin strips each line up to its "|" and drops the blank first and last lines; null
     * fields print as "null".
     */
    override fun toString(): String {
        return """
  |TableTechActivationMetricStart [
  |  idTechActivation: $idTechActivation
  |  applicationCode: $applicationCode
  |  serialNumber: $serialNumber
  |  timeMetricStart: $timeMetricStart
  |]
  """.trimMargin()
    }
}

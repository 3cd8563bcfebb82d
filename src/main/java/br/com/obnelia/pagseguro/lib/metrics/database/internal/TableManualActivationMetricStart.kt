/*
 * Holds the starting details of an activation: the required id plus a nullable application code,
 * serial number and start time, each shown on its own line by toString.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableManualActivationMetricStart(
    val idActivation: String,
    val applicationCode: String?,
    val serialNumber: String?,
    val timeMetricStart: Long?,
) {
    override fun toString(): String {
        return """
      |TableManualActivationMetricStart [
      |  idActivation: $idActivation
      |  applicationCode: $applicationCode
      |  serialNumber: $serialNumber
      |  timeMetricStart: $timeMetricStart
      |]
      """.trimMargin()
    }
}

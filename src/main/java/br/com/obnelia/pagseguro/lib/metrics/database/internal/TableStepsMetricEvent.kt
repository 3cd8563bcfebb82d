/*
 * Holds one step metric as an immutable data class, with equals, hashCode and copy built from all
 * nine properties; only idStepsCommand is required.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableStepsMetricEvent(
    val idStepsCommand: String,
    val stepName: String?,
    val stepType: String?,
    val stepTimeMetric: Long?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?
) {
    /**
     * Null fields print as the word null, so a missing stepName and one holding the text null look
     * the same.
     */
    override fun toString(): String {
        return """
          |TableStepsMetricEvent [
          |  idStepsCommand: $idStepsCommand
          |  stepName: $stepName
          |  stepType: $stepType
          |  stepTimeMetric: $stepTimeMetric
          |  timeBindedService: $timeBindedService
          |  appBindedName: $appBindedName
          |  serialNumberKey: $serialNumberKey
          |  deviceModelKey: $deviceModelKey
          |  plugPagServiceVersion: $plugPagServiceVersion
          |]
        """.trimMargin()
    }
}

/*
 * Carries one step metric with flags saying whether to send it to Firebase and to New Relic, plus
 * nullable step timing and device details, and prints them as a readable block.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * Equality and hashing use all twelve constructor fields; only the generated toString is replaced.
 */
data class SelectStepsMetricToSend(
    val idStepsCommand: String,
    val idMetric: Long,
    val sendToFirebase: Boolean,
    val sendToNewRelic: Boolean,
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
     * trimMargin drops the blank first and last lines and everything up to each '|', so output
     * begins "SelectStepsMetricToSend [" and null fields print as "null".
     */
    override fun toString(): String = """
  |SelectStepsMetricToSend [
  |  idStepsCommand: $idStepsCommand
  |  idMetric: $idMetric
  |  sendToFirebase: $sendToFirebase
  |  sendToNewRelic: $sendToNewRelic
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

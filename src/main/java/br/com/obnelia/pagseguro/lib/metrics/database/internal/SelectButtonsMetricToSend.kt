/*
 * Holds one button-selection metric with flags for sending it to Firebase and New Relic. Equality
 * and copy come from the data-class constructor, and only toString is replaced with a multi-line
 * listing.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * Only idButtonsCommand, idMetric and the two send flags are non-null. Every other field may be
 * null.
 */
data class SelectButtonsMetricToSend(
    val idButtonsCommand: String,
    val idMetric: Long,
    val sendToFirebase: Boolean,
    val sendToNewRelic: Boolean,
    val buttonName: String?,
    val buttonType: String?,
    val buttonTimeMetric: Long?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?
) {
    /**
     * Null fields print as the text "null".
     */
    override fun toString(): String {
        // trimMargin strips each line up to its "|" and drops the blank first and last lines.
        return """
          |SelectButtonsMetricToSend [
          |  idButtonsCommand: $idButtonsCommand
          |  idMetric: $idMetric
          |  sendToFirebase: $sendToFirebase
          |  sendToNewRelic: $sendToNewRelic
          |  buttonName: $buttonName
          |  buttonType: $buttonType
          |  buttonTimeMetric: $buttonTimeMetric
          |  timeBindedService: $timeBindedService
          |  appBindedName: $appBindedName
          |  serialNumberKey: $serialNumberKey
          |  deviceModelKey: $deviceModelKey
          |  plugPagServiceVersion: $plugPagServiceVersion
          |]
          """.trimMargin()
    }
}

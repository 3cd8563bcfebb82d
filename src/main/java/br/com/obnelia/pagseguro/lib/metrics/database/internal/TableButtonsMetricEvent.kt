/*
 * Holds one button event for a buttons command. idButtonsCommand is the only non-null field; the
 * other eight are nullable.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableButtonsMetricEvent(
    val idButtonsCommand: String,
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
     * The two spaces after each '|' survive trimMargin, so the fields appear indented under the
     * header line, and absent values print as null.
     */
    override fun toString(): String {
        return """
  |TableButtonsMetricEvent [
  |  idButtonsCommand: $idButtonsCommand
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

/*
 * Holds the result of one beep command as a data class whose only non-null field is idBeepCommand.
 * The generated equals, hashCode and copy use all eleven constructor properties.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableBeepResultMetric(
    val idBeepCommand: String,
    val timeout: Int?,
    val beepDuration: Int?,
    val beepFrequency: String?,
    val operationName: String?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,
    val busySafeService: Boolean?,
    val timeMetricResult: Long?
) {
    /**
     * This replaces the generated toString. trimMargin removes everything up to each '|' and drops
     * the blank first and last lines, so a null field prints as, for example, 'timeout: null'.
     */
    override fun toString(): String {
        return """
  |TableBeepResultMetric [
  |  idBeepCommand: $idBeepCommand
  |  timeout: $timeout
  |  beepDuration: $beepDuration
  |  beepFrequency: $beepFrequency
  |  operationName: $operationName
  |  terminalServiceResult: $terminalServiceResult
  |  errorCode: $errorCode
  |  message: $message
  |  hasErrorDeliver: $hasErrorDeliver
  |  busySafeService: $busySafeService
  |  timeMetricResult: $timeMetricResult
  |]
  """.trimMargin()
    }
}

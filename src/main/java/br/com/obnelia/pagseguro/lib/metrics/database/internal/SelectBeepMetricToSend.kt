/*
 * Carries one beep metric record with its delivery flags and command timings as an immutable
 * value, rendered as a readable multi-line block when logged or printed.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * As a data class, equals, hashCode and copy use all 23 constructor properties; only
 * idBeepCommand, idMetric and the two send flags are non-null, so every other field may be absent.
 */
public data class SelectBeepMetricToSend(
    val idBeepCommand: String,
    val idMetric: Long,
    val sendToFirebase: Boolean,
    val sendToNewRelic: Boolean,
    val operationServiceName: String?,
    val terminalServiceCommand: String?,
    val timeMetricStart: Long?,
    val appTerminalServiceVersion: String?,
    val timeBindedService: Long?,
    val appBindedVersion: String?,
    val appBindedName: String?,
    val appWrapperVersion: String?,
    val timeout: Int?,
    val beepDuration: Int?,
    val beepFrequency: String?,
    val operationName: String?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,
    val busySafeService: Boolean?,
    val timeMetricResult: Long?,
    val durationCommand: Long?,
) {
    /**
     * Replaces the default one-line data class text. trimMargin runs after interpolation, removing
     * each leading '|' margin and the blank first and last lines. For example, idMetric 7 prints
     * as "  idMetric: 7", and a null field prints "null".
     */
    override fun toString(): String = """
  |SelectBeepMetricToSend [
  |  idBeepCommand: $idBeepCommand
  |  idMetric: $idMetric
  |  sendToFirebase: $sendToFirebase
  |  sendToNewRelic: $sendToNewRelic
  |  operationServiceName: $operationServiceName
  |  terminalServiceCommand: $terminalServiceCommand
  |  timeMetricStart: $timeMetricStart
  |  appTerminalServiceVersion: $appTerminalServiceVersion
  |  timeBindedService: $timeBindedService
  |  appBindedVersion: $appBindedVersion
  |  appBindedName: $appBindedName
  |  appWrapperVersion: $appWrapperVersion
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
  |  durationCommand: $durationCommand
  |]
  """.trimMargin()
}

/*
 * Holds one MIFARE command metric together with its Firebase and New Relic send flags, and renders
 * every value as a readable multi-line block for logs.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * Only idMifareCommand, idMetric and the two send flags are non-null; every other property may be
 * null. The data class derives equals, hashCode and copy from all of them.
 */
data class SelectMifareMetricToSend(
    val idMifareCommand: String,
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
    val cardType: String?,
    val cardKeyType: String?,
    val removeMode: String?,
    val cid: String?,
    val operationName: String?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,
    val busySafeService: Boolean?,
    val timeMetricResult: Long?,
    val srcBlockNumber: String?,
    val destBlockNumber: String?,
    val blockNumber: String?,
    val blockValue: String?,
    val durationCommand: Long?
) {
    /**
     * trimMargin drops the blank first and last lines and everything up to each '|', so each
     * property prints on its own line indented two spaces inside the brackets. For example,
     * idMetric 7 prints as "  idMetric: 7", and a null field prints as "null".
     */
    override fun toString(): String = """
  |SelectMifareMetricToSend [
  |  idMifareCommand: $idMifareCommand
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
  |  cardType: $cardType
  |  cardKeyType: $cardKeyType
  |  removeMode: $removeMode
  |  cid: $cid
  |  operationName: $operationName
  |  terminalServiceResult: $terminalServiceResult
  |  errorCode: $errorCode
  |  message: $message
  |  hasErrorDeliver: $hasErrorDeliver
  |  busySafeService: $busySafeService
  |  timeMetricResult: $timeMetricResult
  |  srcBlockNumber: $srcBlockNumber
  |  destBlockNumber: $destBlockNumber
  |  blockNumber: $blockNumber
  |  blockValue: $blockValue
  |  durationCommand: $durationCommand
  |]
  """.trimMargin()
}

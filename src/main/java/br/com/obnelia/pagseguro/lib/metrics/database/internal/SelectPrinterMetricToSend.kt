/*
 * Holds one printer command's metric values, with flags for sending to Firebase and New Relic. The
 * class pairs Kotlin's generated equality and copy support with a custom multi-line text form for
 * logging or debugging.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * Only the first four properties are non-null. Every other value may be null when that stage
 * produced nothing. Generated equals, hashCode and copy cover all 27 properties.
 */
data class SelectPrinterMetricToSend(
    val idPrinterCommand: String,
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
    val printerPath: String?,

    val printerResult: Int?,
    val printerMessage: String?,
    val printerErrorCode: String?,
    val printerStep: Int?,
    val fileSize: Long?,

    val operationName: String?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,

    val busySafeService: Boolean?,
    val timeMetricResult: Long?,
    val durationCommand: Long?
) {
    /**
     * Replaces the generated single-line toString with one property per line, in declaration
     * order.
     */
    override fun toString(): String {
        // trimMargin removes the blank first and last lines and everything up to each '|', so "
        // |  idMetric: 5" becomes "  idMetric: 5". Null values print as "null".
        return """
  |SelectPrinterMetricToSend [
  |  idPrinterCommand: $idPrinterCommand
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
  |  printerPath: $printerPath
  |  printerResult: $printerResult
  |  printerMessage: $printerMessage
  |  printerErrorCode: $printerErrorCode
  |  printerStep: $printerStep
  |  fileSize: $fileSize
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
}

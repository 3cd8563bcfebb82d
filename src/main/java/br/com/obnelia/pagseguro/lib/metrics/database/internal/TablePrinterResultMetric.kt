/*
 * Holds one printer result metric as a data class of read-only properties whose only non-null
 * field is idPrinterCommand; every other value is nullable, and toString renders all fields as an
 * indented, bracketed multi-line block.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TablePrinterResultMetric(
    val idPrinterCommand: String,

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
) {
    override fun toString(): String {
        // trimMargin strips each line up to and including its leading pipe, so source indentation
        // never reaches the output; null fields print as the word null.
        return """
  |TablePrinterResultMetric [
  |  idPrinterCommand: $idPrinterCommand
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
  |]
  """.trimMargin()
    }
}

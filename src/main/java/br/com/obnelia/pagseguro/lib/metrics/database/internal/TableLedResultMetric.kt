/*
 * Holds result fields tied to a non-null string LED command id. The other nine fields are
 * nullable, so any of them may be missing.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TableLedResultMetric(
    val idLedCommand: String,
    val timeout:Int?,
    val led:String?,
    val operationName:String?,
    val terminalServiceResult:Int?,
    val errorCode:String?,
    val message:String?,
    val hasErrorDeliver:Boolean?,
    val busySafeService:Boolean?,
    val timeMetricResult:Long?
) {
    /**
     * Prints one field per line after trimMargin. An unset Boolean flag shows as null rather than
     * false, so missing and false values stay distinct.
     */
    override fun toString(): String = """
  |TableLedResultMetric [
  |  idLedCommand: $idLedCommand
  |  timeout: $timeout
  |  led: $led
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

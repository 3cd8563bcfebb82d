/*
 * Immutable result entry for one idTechActivationPrint; result, message, errorCode, step and
 * timeMetricResult are all nullable, so an entry may carry any subset of them.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationPrintMetricResult(
    val idTechActivationPrint: String,
    val result: Int?,
    val message: String?,
    val errorCode: String?,
    val step: Int?,
    val timeMetricResult: Long?
) {
    /**
     * Each field gets its own line once trimMargin removes the "|" margin.
     */
    override fun toString(): String {
        return """
  |TableTechActivationPrintMetricResult [
  |  idTechActivationPrint: $idTechActivationPrint
  |  result: $result
  |  message: $message
  |  errorCode: $errorCode
  |  step: $step
  |  timeMetricResult: $timeMetricResult
  |]
  """.trimMargin()
    }
}

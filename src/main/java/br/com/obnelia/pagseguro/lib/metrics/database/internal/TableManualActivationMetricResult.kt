/*
 * Carries the outcome of one activation, keyed by a required id: nullable date-time text, result
 * code, error code and message, a time value and a version string.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableManualActivationMetricResult(
    val idActivation: String,
    val dateTime: String?,
    val result: Int?,
    val errorCode: String?,
    val errorMessage: String?,
    val timeMetricResult: Long?,
    val ppsVersion: String?,
) {
    override fun toString(): String {
        // Every nullable field is still listed; missing values show as null instead of being left
        // out.
        return """
      |TableManualActivationMetricResult [
      |  idActivation: $idActivation
      |  dateTime: $dateTime
      |  result: $result
      |  errorCode: $errorCode
      |  errorMessage: $errorMessage
      |  timeMetricResult: $timeMetricResult
      |  ppsVersion: $ppsVersion
      |]
      """.trimMargin()
    }
}

/*
 * Records one activation outcome keyed by idTechActivation; the other eleven fields are nullable,
 * and the generated equals and copy cover all twelve.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationMetricResult(
    val idTechActivation: String,
    val simCard: String?,
    val commType: String?,
    val operatorName: String?,
    val technicianName: String?,
    val serviceOrderNumber: String?,
    val dateTime: String?,
    val result: Int?,
    val errorCode: String?,
    val errorMessage: String?,
    val timeMetricResult: Long?,
    val ppsVersion: String?
) {
    /**
     * trimMargin strips everything up to each pipe and drops the blank first and last lines, so
     * this shallower indent gives the same layout as the sibling classes.
     */
    override fun toString(): String {
        return """
      |TableTechActivationMetricResult [
      |  idTechActivation: $idTechActivation
      |  simCard: $simCard
      |  commType: $commType
      |  operatorName: $operatorName
      |  technicianName: $technicianName
      |  serviceOrderNumber: $serviceOrderNumber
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

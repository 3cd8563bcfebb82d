/*
 * Holds one metric record for a technician activation, with flags that mark whether it goes to New
 * Relic and to Firebase, and renders it as readable multi-line text for logs.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

/**
 * Only the id, type, both destination flags and the activation id are non-null, so any other field
 * may be missing for a given metric.
 */
data class SelectTechActivationMetricsToSend(
    val idMetric: Long,
    val metricType: MetricType,
    val sendToNewRelic: Boolean,
    val sendToFirebase: Boolean,
    val metricTime: Long?,
    val idTechActivation: String,
    val applicationCode: String?,
    val serialNumber: String?,
    val timeMetricStart: Long?,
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
    val userProfileSaved: Boolean?,
    val rollMeterDateSaved: Boolean?,
    val poolingCounter: Int?,
    val ppsVersion: String?,
    val techActivationTimeStartToResult: Long?
) {

    /**
     * Replaces the data class's default one-line toString with one field per line.
     */
    override fun toString(): String {
        // trimMargin strips everything up to each leading pipe and drops the blank first and last
        // lines, and null fields print as "null".
        return """
  |SelectTechActivationMetricsToSend [
  |  idMetric: $idMetric
  |  metricType: $metricType
  |  sendToNewRelic: $sendToNewRelic
  |  sendToFirebase: $sendToFirebase
  |  metricTime: $metricTime
  |  idTechActivation: $idTechActivation
  |  applicationCode: $applicationCode
  |  serialNumber: $serialNumber
  |  timeMetricStart: $timeMetricStart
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
  |  userProfileSaved: $userProfileSaved
  |  rollMeterDateSaved: $rollMeterDateSaved
  |  poolingCounter: $poolingCounter
  |  ppsVersion: $ppsVersion
  |  techActivationTimeStartToResult: $techActivationTimeStartToResult
  |]
  """.trimMargin()
    }
}

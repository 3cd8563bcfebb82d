/*
 * Carries one PagBank activation metric record: its id, type, New Relic and Firebase send flags,
 * activation details and timings, all as immutable properties. It also renders them as an indented
 * multi-line text block.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

/**
 * As a data class, equality, hashing and copy cover all nineteen constructor properties; only
 * idMetric, metricType, both send flags and idActivation are non-null.
 */
public data class SelectPagBankActivationMetricsToSend(
    val idMetric: Long,
    val metricType: MetricType,
    val sendToNewRelic: Boolean,
    val sendToFirebase: Boolean,
    val metricTime: Long?,
    val idActivation: String,
    val applicationCode: String?,
    val serialNumber: String?,
    val timeMetricStart: Long?,
    val dateTime: String?,
    val result: Int?,
    val errorCode: String?,
    val errorMessage: String?,
    val timeMetricResult: Long?,
    val userProfileSaved: Boolean?,
    val rollMeterDateSaved: Boolean?,
    val poolingCounter: Int?,
    val ppsVersion: String?,
    val pagBankActivationTimeStartToResult: Long?
) {
    /**
     * Replaces the generated one-line data-class toString; null properties print as the text null.
     */
    override fun toString(): String {
        // trimMargin strips each line up to its bar and drops the blank first and last lines, so
        // output begins with the class name and ends with the closing bracket.
        return """
  |SelectPagBankActivationMetricsToSend [
  |  idMetric: $idMetric
  |  metricType: $metricType
  |  sendToNewRelic: $sendToNewRelic
  |  sendToFirebase: $sendToFirebase
  |  metricTime: $metricTime
  |  idActivation: $idActivation
  |  applicationCode: $applicationCode
  |  serialNumber: $serialNumber
  |  timeMetricStart: $timeMetricStart
  |  dateTime: $dateTime
  |  result: $result
  |  errorCode: $errorCode
  |  errorMessage: $errorMessage
  |  timeMetricResult: $timeMetricResult
  |  userProfileSaved: $userProfileSaved
  |  rollMeterDateSaved: $rollMeterDateSaved
  |  poolingCounter: $poolingCounter
  |  ppsVersion: $ppsVersion
  |  pagBankActivationTimeStartToResult: $pagBankActivationTimeStartToResult
  |]
  """.trimMargin()
    }
}

/*
 * Carries one metric record as an immutable data class: an id, a metric type, two send flags, a
 * required string id and mostly nullable measurement fields. Equality, hashing and copy use every
 * constructor property.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

public data class SelectTechActivationPrintMetricsToSend(
    val idMetric: Long,
    val metricType: MetricType,
    val sendToNewRelic: Boolean,
    val sendToFirebase: Boolean,
    val metricTime: Long?,
    val idTechActivationPrint: String,
    val serviceOrderNumber: String?,
    val ppsVersion: String?,
    val serialNumber: String?,
    val timeMetricStart: Long?,
    val result: Int?,
    val message: String?,
    val errorCode: String?,
    val step: Int?,
    val timeMetricResult: Long?,
    val techActivationPrintTimeStartToResult: Long?
) {
    /**
     * Replaces the generated one-line form with one field per line. trimMargin strips each line up
     * to the bar and drops the blank first and last lines, and null fields print as null.
     */
    override fun toString() = """
        |SelectTechActivationPrintMetricsToSend [
        |  idMetric: $idMetric
        |  metricType: $metricType
        |  sendToNewRelic: $sendToNewRelic
        |  sendToFirebase: $sendToFirebase
        |  metricTime: $metricTime
        |  idTechActivationPrint: $idTechActivationPrint
        |  serviceOrderNumber: $serviceOrderNumber
        |  ppsVersion: $ppsVersion
        |  serialNumber: $serialNumber
        |  timeMetricStart: $timeMetricStart
        |  result: $result
        |  message: $message
        |  errorCode: $errorCode
        |  step: $step
        |  timeMetricResult: $timeMetricResult
        |  techActivationPrintTimeStartToResult: $techActivationPrintTimeStartToResult
        |]
        """.trimMargin()
}

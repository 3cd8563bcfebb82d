/*
 * Holds one row of analysis-result metric values: a required identifier and metric id, two
 * delivery flags, and nullable timing, app, account and outcome details, printed as multi-line
 * text by toString.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * All fifteen constructor properties feed the generated equals, hashCode and copy, so two rows
 * that differ only in a nullable field are unequal.
 */
public data class SelectAnalysisResultMetricToSend(

    val idAnalysisResult: String,
    val idMetric: Long,
    val sendToFirebase: Boolean,
    val sendToNewRelic: Boolean,
    val timeMetric: Long?,
    val appVersion: String?,
    val appName: String?,
    val accountName: String?,
    val hasAccountActive: Boolean?,
    val name: String?,
    val result: String?,
    val status: String?,
    val message: String?,
    val analysisOrigin: String?,
    val simOperatorName: String?

) {

    /**
     * Fields print in constructor order; hasAccountActive, being a nullable Boolean, shows as
     * true, false or null.
     */
    override fun toString(): String = """
        |SelectAnalysisResultMetricToSend [
        |  idAnalysisResult: $idAnalysisResult
        |  idMetric: $idMetric
        |  sendToFirebase: $sendToFirebase
        |  sendToNewRelic: $sendToNewRelic
        |  timeMetric: $timeMetric
        |  appVersion: $appVersion
        |  appName: $appName
        |  accountName: $accountName
        |  hasAccountActive: $hasAccountActive
        |  name: $name
        |  result: $result
        |  status: $status
        |  message: $message
        |  analysisOrigin: $analysisOrigin
        |  simOperatorName: $simOperatorName
        |]
        """.trimMargin()
}

/*
 * Maps the Room table metrics_analysis_result, with one row per analysis result under its
 * id_analysis_result key, and prints a row in readable form. Every column except the key is
 * nullable, including has_account_active, which Room stores as an integer.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "metrics_analysis_result")
public data class TableAnalysisResultMetric(
    @PrimaryKey @ColumnInfo(name = "id_analysis_result") val idAnalysisResult: String,
    @ColumnInfo(name = "time_metric") val timeMetric: Long?,
    @ColumnInfo(name = "app_version") val appVersion: String?,
    @ColumnInfo(name = "app_name") val appName: String?,
    @ColumnInfo(name = "account_name") val accountName: String?,
    @ColumnInfo(name = "has_account_active") val hasAccountActive: Boolean?,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "result") val result: String?,
    @ColumnInfo(name = "status") val status: String?,
    @ColumnInfo(name = "message") val message: String?,
    @ColumnInfo(name = "analysis_origin") val analysisOrigin: String?,
    @ColumnInfo(name = "sim_operator_name") val simOperatorName: String?,
) {
    /**
     * Lists one field per line. trimMargin strips each line up to its bar and removes the blank
     * first and last lines, leaving the bracketed block.
     */
    override fun toString(): String {
        return """
  |TableAnalysisResultMetric [
  |  idAnalysisResult: $idAnalysisResult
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
}

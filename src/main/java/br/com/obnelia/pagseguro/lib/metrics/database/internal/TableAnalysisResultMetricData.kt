/*
 * Maps the Room table metrics_analysis_result_data, pairing each unique analysis result id with a
 * non-null metric id. The key has no ColumnInfo, so its column is named idAnalysisResult.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "metrics_analysis_result_data")
public data class TableAnalysisResultMetricData(
    @PrimaryKey val idAnalysisResult: String,
    @ColumnInfo(name = "id_metric") val idMetric: Long
) {
    override fun toString(): String {
        return """
  |TableAnalysisResultMetricData [
  |  idAnalysisResult: $idAnalysisResult
  |  idMetric: $idMetric
  |]
  """.trimMargin()
    }
}

/*
 * Room entity that holds the outcome of an activation in tb_activation_metric_result, keyed by
 * id_activation so each activation has at most one row. Every column other than the key is
 * nullable, so a row can exist while its date, result, error code, error message, time or version
 * is still unknown.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "tb_activation_metric_result",
        indices = [Index(value = ["id_activation"],unique = true)])
/**
 * The property ppsVersion is stored in column metric_bc_version and timeMetricResult in
 * metric_time, so SQL queries against this table must use the column names, not the property
 * names.
 */
public data class TablePagBankActivationMetricResult(
    @PrimaryKey @ColumnInfo(name = "id_activation") val idActivation: String,
    @ColumnInfo(name = "metric_date_time") val dateTime: String?,
    @ColumnInfo(name = "metric_result") val result: Int?,
    @ColumnInfo(name = "metric_error_code") val errorCode: String?,
    @ColumnInfo(name = "metric_error_message") val errorMessage: String?,
    @ColumnInfo(name = "metric_time") val timeMetricResult: Long?,
    @ColumnInfo(name = "metric_bc_version") val ppsVersion: String?
) {
    override fun toString(): String {
        return """
        |TablePagBankActivationMetricResult [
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

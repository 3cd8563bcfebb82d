/*
 * Room entity that stores one row per activation id in tb_activation_metric_start, holding a
 * nullable application code, serial number and start time.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "tb_activation_metric_start",
        indices = [Index(value = ["id_activation"],unique = true)])
/**
 * Column metric_aid maps to applicationCode and metric_time to timeMetricStart. A column named
 * metric_time also exists in the result and step tables, but each belongs to its own table.
 */
public data class TablePagBankActivationMetricStart(
    @PrimaryKey @ColumnInfo(name = "id_activation") val idActivation: String,
    @ColumnInfo(name = "metric_aid") val applicationCode: String?,
    @ColumnInfo(name = "metric_serial_number") val serialNumber: String?,
    @ColumnInfo(name = "metric_time") val timeMetricStart: Long?
) {
    override fun toString(): String {
        return """
        |TablePagBankActivationMetricStart [
        |  idActivation: $idActivation
        |  applicationCode: $applicationCode
        |  serialNumber: $serialNumber
        |  timeMetricStart: $timeMetricStart
        |]
        """.trimMargin()
    }
}

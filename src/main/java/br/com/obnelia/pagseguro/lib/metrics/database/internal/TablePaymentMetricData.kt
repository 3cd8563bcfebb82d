/*
 * Room entity that links each payment id to a non-null Long in tb_metrics_payment. Because
 * id_payment is both the primary key and a unique index, each payment has exactly one stored
 * value.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "tb_metrics_payment",
        indices = [Index(value = ["id_payment"],unique = true)])
/**
 * The property idMetric is stored in column metric_time_id, which queries must reference by that
 * name.
 */
public data class TablePaymentMetricData (
        @PrimaryKey @ColumnInfo(name = "id_payment") val idPayment: String,
        @ColumnInfo(name = "metric_time_id") val idMetric: Long
) {
    override fun toString(): String {
        return """
        |TablePaymentMetricData [
        |  idPayment: $idPayment
        |  idMetric: $idMetric
        |]
        """.trimMargin()
    }
}

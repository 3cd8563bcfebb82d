/*
 * Room entity for tb_activation_metric_pooling_counter that stores one nullable counter per
 * activation id. The id is both the primary key and a unique index, so each activation has at most
 * one row.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "tb_activation_metric_pooling_counter",
        indices = [Index(value = ["id_activation"],unique = true)])
public data class TablePagBankActivationMetricPoolingCounter(
        @PrimaryKey @ColumnInfo(name = "id_activation") val idActivation: String,
        @ColumnInfo(name = "metric_pooling_counter") val poolingCounter: Int?
) {
    /**
     * trimMargin strips everything up to each '|' and drops the blank first and last lines, and a
     * null counter prints as "null".
     */
    override fun toString(): String {
        return """
        |TablePagBankActivationMetricPoolingCounter [
        |  idActivation: $idActivation
        |  poolingCounter: $poolingCounter
        |]
        """.trimMargin()
    }
}

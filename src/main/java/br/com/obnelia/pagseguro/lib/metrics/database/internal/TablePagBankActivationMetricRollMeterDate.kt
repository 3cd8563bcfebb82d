/*
 * Room entity that keeps one nullable rollMeterDateSaved flag per activation id in
 * tb_activation_metric_roll_meter_date. The primary key and the unique index on id_activation each
 * allow only one row per activation.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "tb_activation_metric_roll_meter_date",
        indices = [Index(value = ["id_activation"],unique = true)])
public data class TablePagBankActivationMetricRollMeterDate(
    @PrimaryKey @ColumnInfo(name = "id_activation") val idActivation: String,
    @ColumnInfo(name = "metric_roll_meter_date") val rollMeterDateSaved: Boolean?
) {
    /**
     * A null flag renders as the word null in this text block.
     */
    override fun toString(): String {
        return """
        |TablePagBankActivationMetricRollMeterDate [
        |  idActivation: $idActivation
        |  rollMeterDateSaved: $rollMeterDateSaved
        |]
        """.trimMargin()
    }
}

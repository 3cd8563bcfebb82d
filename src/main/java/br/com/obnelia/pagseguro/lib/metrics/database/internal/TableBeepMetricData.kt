/*
 * Maps the Room table metrics_beep_data, pairing each unique id_beep_command with a required
 * id_metric value. toString prints both fields on separate lines after trimMargin strips the bar
 * margins.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "metrics_beep_data")
public data class TableBeepMetricData(
    @PrimaryKey @ColumnInfo(name = "id_beep_command") val idBeepCommand: String,
    @ColumnInfo(name = "id_metric") val idMetric: Long
) {
    override fun toString(): String {
        return """
  |TableBeepMetricData [
  |  idBeepCommand: $idBeepCommand
  |  idMetric: $idMetric
  |]
  """.trimMargin()
    }
}

/*
 * Room entity for tb_activation_metric_step, where each row records one step of an activation with
 * an optional step text and time. Unlike the other activation tables, id_activation here is
 * neither the key nor unique, so one activation can own many step rows.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room treats an idStepMetric of 0 as unset on insert and lets SQLite assign
 * the row id.
 */
@Entity(tableName = "tb_activation_metric_step")
public data class TablePagBankActivationMetricStep(
    @PrimaryKey(autoGenerate = true) @ColumnInfo("id_metric_step") val idStepMetric: Long,
    @ColumnInfo(name = "id_activation") val idActivation: String,
    @ColumnInfo(name = "metric_activation_step") val activationStep: String?,
    @ColumnInfo(name = "metric_time") val timeMetricStep: Long?
) {
    override fun toString(): String {
        return """
        |TablePagBankActivationMetricStep [
        |  idStepMetric: $idStepMetric
        |  idActivation: $idActivation
        |  activationStep: $activationStep
        |  timeMetricStep: $timeMetricStep
        |]
        """.trimMargin()
    }
}

/*
 * Maps one payment's polling metrics to a Room table row keyed by payment id, with every other
 * column nullable, and prints all fields as a multi-line block.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_metric_polling")
data class TablePaymentMetricPolling(

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id_payment")
    val idPayment: String,

    @ColumnInfo(name = "poolingInitialDelay")
    val pollingInitialDelay: Int?,

    @ColumnInfo(name = "poolingInterval")
    val pollingInterval: Int?,

    @ColumnInfo(name = "poolingDisplayTimeout")
    val pollingDisplayTimeout: Int?,

    @ColumnInfo(name = "poolingLoopTime")
    val pollingLoopTime: Int?,

    @ColumnInfo(name = "poolingResultMessage")
    val pollingResultMessage: String?,

    @ColumnInfo(name = "timeMetricPooling")
    val timeMetricPooling: Long?
) {
    override fun toString(): String {
        // trimMargin cuts each line through its leading '|' and drops the blank first and last
        // lines.
        return """
  |TablePaymentMetricPolling [
  |  idPayment: $idPayment
  |  pollingInitialDelay: $pollingInitialDelay
  |  pollingInterval: $pollingInterval
  |  pollingDisplayTimeout: $pollingDisplayTimeout
  |  pollingLoopTime: $pollingLoopTime
  |  pollingResultMessage: $pollingResultMessage
  |  timeMetricPooling: $timeMetricPooling
  |]
  """.trimMargin()
    }
}

/*
 * Maps one payment's print metrics to a Room table row keyed by payment id, holding printer and
 * establishment outcomes with their error codes and messages; every other column is nullable, and
 * toString lists all fields in column order.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id_payment is the primary key, the table holds at most one row per payment id, and
 * inserting a second row with the same id hits a key conflict.
 */
@Entity(tableName = "tb_metric_print")
data class TablePaymentMetricPrint(

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id_payment")
    val idPayment: String,

    @ColumnInfo(name = "printerResult")
    val printerResult: Int?,

    @ColumnInfo(name = "printerErrorMessage")
    val printerErrorMessage: String?,

    @ColumnInfo(name = "printerErrorCode")
    val printerErrorCode: String?,

    @ColumnInfo(name = "resultEstablishment")
    val resultEstablishment: Int?,

    @ColumnInfo(name = "errorCodeEstablishment")
    val errorCodeEstablishment: String?,

    @ColumnInfo(name = "errorMessageEstablishment")
    val errorMessageEstablishment: String?,

    @ColumnInfo(name = "ppPhoneNumber")
    val ppPhoneNumber: String?,

    @ColumnInfo(name = "receiptOption")
    val receiptOption: String?,

    @ColumnInfo(name = "prePrinterFailed")
    val prePrinterFailed: Boolean?,

    @ColumnInfo(name = "prePrinterEnabled")
    val prePrinterEnabled: Boolean?,

    @ColumnInfo(name = "timeMetricPrint")
    val timeMetricPrint: Long?
) {
    override fun toString(): String {
        // trimMargin strips each line through its leading '|' and removes the blank first and last
        // lines, and null fields print as the word null.
        return """
  |TablePaymentMetricPrint [
  |  idPayment: $idPayment
  |  printerResult: $printerResult
  |  printerErrorMessage: $printerErrorMessage
  |  printerErrorCode: $printerErrorCode
  |  resultEstablishment: $resultEstablishment
  |  errorCodeEstablishment: $errorCodeEstablishment
  |  errorMessageEstablishment: $errorMessageEstablishment
  |  ppPhoneNumber: $ppPhoneNumber
  |  receiptOption: $receiptOption
  |  prePrinterFailed: $prePrinterFailed
  |  prePrinterEnabled: $prePrinterEnabled
  |  timeMetricPrint: $timeMetricPrint
  |]
  """.trimMargin()
    }
}

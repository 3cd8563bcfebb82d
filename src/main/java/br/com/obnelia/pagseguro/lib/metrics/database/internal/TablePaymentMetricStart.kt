/*
 * Holds the metrics recorded when a payment starts: a required payment id plus nullable payment
 * settings, start time, and names and versions of the service, bound app, wrapper and host app. It
 * also has a readable multi-line toString.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TablePaymentMetricStart(

    val idPayment : String,
    val type: Int?,
    val amount: Int?,
    val installmentType: Int?,
    val installments: Int?,
    val userReference: String?,
    val printReceipt: Boolean?,
    val printerDialogMaxTimeShowPopUp: Int?,
    val paymentCarne: Boolean?,
    val timeMetricStart : Long?,
    val appPlugPagServiceVersion: String?,
    val appBindedVersion: String?,
    val appBindedName: String?,
    val runningCommand: Int?,
    val appWrapperVersion: String?,
    val appName: String?,
    val appVersion: String?
) {

    /**
     * trimMargin drops the blank first and last lines and everything up to each leading bar, so
     * output starts at the class name with two-space indented fields; null values print as null.
     */
    override fun toString(): String {
        return """
  |TablePaymentMetricStart [
  |  idPayment: $idPayment
  |  type: $type
  |  amount: $amount
  |  installmentType: $installmentType
  |  installments: $installments
  |  userReference: $userReference
  |  printReceipt: $printReceipt
  |  printerDialogMaxTimeShowPopUp: $printerDialogMaxTimeShowPopUp
  |  paymentCarne: $paymentCarne
  |  timeMetricStart: $timeMetricStart
  |  appPlugPagServiceVersion: $appPlugPagServiceVersion
  |  appBindedVersion: $appBindedVersion
  |  appBindedName: $appBindedName
  |  runningCommand: $runningCommand
  |  appWrapperVersion: $appWrapperVersion
  |  appName: $appName
  |  appVersion: $appVersion
  |]
  """.trimMargin()
    }

}

/*
 * Records payment metrics and lists those awaiting delivery. A payment is identified by idPayment
 * and assembled from separate inserts: start parameters, transaction result, polling settings,
 * print outcome and terminal error details, plus any number of steps and updates, then a link to a
 * metric id. selectPaymentMetricsToSend returns the start, result, terminal error, print and
 * polling data in one wide row. Steps and updates come from their own selects by idPayment.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN

public interface PlugPagServicePaymentQueries : Transacter {
  /**
   * amount and installments are typed Int? here, whereas the result insert stores its amount and
   * installments as String?, so the two cannot be compared without converting.
   */
  public fun insertPaymentMetricStart(
    idPayment: String,
    type: Int?,
    amount: Int?,
    installmentType: Int?,
    installments: Int?,
    userReference: String?,
    printReceipt: Boolean?,
    printerDialogMaxTimeShowPopUp: Int?,
    paymentCarne: Boolean?,
    timeMetricStart: Long?,
    appPlugPagServiceVersion: String?,
    appBindedVersion: String?,
    appBindedName: String?,
    runningCommand: Int?,
    appWrapperVersion: String?,
    appName: String?,
    appVersion: String?,
  ): Unit

  /**
   * originalAmount is the only Int? amount in the result; amountTransactionResult and both
   * partial-payment amounts are String?.
   */
  public fun insertPaymentMetricResult(
    idPayment: String,
    amountTransactionResult: String?,
    originalAmount: Int?,
    cardApplication: String?,
    cardBrand: String?,
    date: String?,
    message: String?,
    terminalSn: String?,
    time: String?,
    transactionCode: String?,
    transactionId: String?,
    userReferenceTransactionResult: String?,
    carrierName: String?,
    paymentType: String?,
    installmentsTransactionResult: String?,
    errorCode: String?,
    result: Int?,
    readerModel: String?,
    cardHolderNameExt: String?,
    cardHolder: String?,
    cardBin: String?,
    accountBalance: String?,
    cardHolderName: String?,
    hostNsu: String?,
    label: String?,
    nsu: String?,
    autoCode: String?,
    buyerName: String?,
    appIdentification: String?,
    cardHash: String?,
    typeTransaction: String?,
    preAutoDueDate: String?,
    partialPayPartiallyAuthorizedAmount: String?,
    partialPayRemainingAmount: String?,
    timeMetricResult: Long?,
  ): Unit

  /**
   * Called once per transaction step; idStepMetric may be null here yet comes back non-null from
   * selectStepsMetricsByIdPayment.
   */
  public fun insertPaymentMetricStep(
    idStepMetric: Long?,
    idPayment: String,
    transactionStep: String?,
    timeMetricStep: Long?,
  ): Unit

  public fun insertPaymentMetricPolling(
    idPayment: String,
    pollingInitialDelay: Int?,
    pollingInterval: Int?,
    pollingDisplayTimeout: Int?,
    pollingLoopTime: Int?,
    pollingResultMessage: String?,
    timeMetricPooling: Long?,
  ): Unit

  /**
   * Takes the printer outcome and the Establishment-suffixed outcome in one call, plus the
   * pre-printer flags and receipt option.
   */
  public fun insertPaymentMetricPrint(
    idPayment: String,
    printerResult: Int?,
    printerErrorMessage: String?,
    printerErrorCode: String?,
    resultEstablishment: Int?,
    errorCodeEstablishment: String?,
    errorMessageEstablishment: String?,
    ppPhoneNumber: String?,
    receiptOption: String?,
    prePrinterFailed: Boolean?,
    prePrinterEnabled: Boolean?,
    timeMetricPrint: Long?,
  ): Unit

  /**
   * Like steps, updates can be written many times per idPayment and are read back with
   * selectUpdateMetricsByIdPayment, where idUpdateMetric is non-null.
   */
  public fun insertPaymentMetricUpdate(
    idUpdateMetric: Long?,
    idPayment: String,
    action: String?,
    eventCode: Int?,
    message: String?,
    result: Int?,
    printerStep: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricUpdate: Long?,
  ): Unit

  /**
   * batteryLevel is the only Double? column in the payment family, and the error codes are Int?
   * except bcFunc, which is a String?.
   */
  public fun insertPaymentMetricTerminalError(
    idPayment: String,
    batteryLevel: Double?,
    hsmKeyExchanged: Int?,
    idSimCard: String?,
    nsuTerminal: String?,
    operatorName: String?,
    captureMode: String?,
    tcpCommState: String?,
    modemConnState: String?,
    connChannel: String?,
    ppError: Int?,
    aError: Int?,
    bcError: Int?,
    bcFunc: String?,
    linuxError: Int?,
    libSwitchError: Int?,
    switchError: Int?,
    mobileError: Int?,
    acquirerError: Int?,
    terminalKeyIndex: String?,
    terminalKey: String?,
    timeMetricTerminalError: Long?,
  ): Unit

  /**
   * Needs the metric id as a non-null Long, so the metric row must be written first.
   */
  public fun insertPaymentMetricData(idPayment: String, idMetric: Long): Unit

  public fun selectLastRowIdFromPaymentMetricData(): Query<Long>

  public fun selectPaymentMetricsToSend(): Query<SelectPaymentMetricsToSend>

  /**
   * The order differs from the other families: sendToFirebase comes before sendToNewRelic. A
   * positional lambda copied from another mapper would therefore read a row with only
   * sendToNewRelic set as Firebase-only. The payment id recurs as idPayment_ through idPayment___
   * (non-null) and idPayment____ and idPayment_____ (nullable), so print and polling columns may
   * all be null. timeTransaction and the five time...To... columns match no insert parameter and
   * come from the select.
   */
  public fun <T : Any> selectPaymentMetricsToSend(mapper: (idMetric: Long, metricType: MetricType, sendToFirebase: Boolean, sendToNewRelic: Boolean, metricTime: Long?, idPayment: String, idMetric_: Long, idPayment_: String, type: Int?, amount: Int?, installmentType: Int?, installments: Int?, userReference: String?, printReceipt: Boolean?, printerDialogMaxTimeShowPopUp: Int?, paymentCarne: Boolean?, timeMetricStart: Long?, appPlugPagServiceVersion: String?, appBindedVersion: String?, appBindedName: String?, runningCommand: Int?, appWrapperVersion: String?, appName: String?, appVersion: String?, idPayment__: String, amountTransactionResult: String?, originalAmount: Int?, cardApplication: String?, cardBrand: String?, date: String?, message: String?, terminalSn: String?, time: String?, transactionCode: String?, transactionId: String?, userReferenceTransactionResult: String?, carrierName: String?, paymentType: String?, installmentsTransactionResult: String?, errorCode: String?, result: Int?, readerModel: String?, cardHolderNameExt: String?, cardHolder: String?, cardBin: String?, accountBalance: String?, cardHolderName: String?, hostNsu: String?, label: String?, nsu: String?, autoCode: String?, buyerName: String?, appIdentification: String?, cardHash: String?, typeTransaction: String?, preAutoDueDate: String?, partialPayPartiallyAuthorizedAmount: String?, partialPayRemainingAmount: String?, timeMetricResult: Long?, idPayment___: String, batteryLevel: Double?, hsmKeyExchanged: Int?, idSimCard: String?, nsuTerminal: String?, operatorName: String?, captureMode: String?, tcpCommState: String?, modemConnState: String?, connChannel: String?, ppError: Int?, aError: Int?, bcError: Int?, bcFunc: String?, linuxError: Int?, libSwitchError: Int?, switchError: Int?, mobileError: Int?, acquirerError: Int?, terminalKeyIndex: String?, terminalKey: String?, timeMetricTerminalError: Long?, idPayment____: String?, printerResult: Int?, printerErrorMessage: String?, printerErrorCode: String?, resultEstablishment: Int?, errorCodeEstablishment: String?, errorMessageEstablishment: String?, ppPhoneNumber: String?, receiptOption: String?, prePrinterFailed: Boolean?, prePrinterEnabled: Boolean?, timeMetricPrint: Long?, idPayment_____: String?, pollingInitialDelay: Int?, pollingInterval: Int?, pollingDisplayTimeout: Int?, pollingLoopTime: Int?, pollingResultMessage: String?, timeMetricPooling: Long?, timeTransaction: Long?, timeStartToWaitCard: Long?, timeWaitCardToVerifiedCard: Long?, timeStartToVerifiedPassword: Long?, timeStartToTransactionFinish: Long?, timeCardRemovedToVerifiedCard: Long?) -> T): Query<T>

  /**
   * Steps are not part of the to-send row, so a sender calls this per payment to attach them.
   */
  public fun selectStepsMetricsByIdPayment(idPayment: String): Query<TablePaymentMetricStep>

  public fun <T : Any> selectStepsMetricsByIdPayment(idPayment: String, mapper: (
    idStepMetric: Long,
    id_payment: String,
    transactionStep: String?,
    time_metric_step: Long?,
  ) -> T): Query<T>

  /**
   * Follows the same per-payment pattern for update rows: event_code, result and printer_step
   * arrive as Int?, the texts as String?, and time_metric_update as Long?.
   */
  public fun selectUpdateMetricsByIdPayment(idPayment: String): Query<TablePaymentMetricUpdate>

  public fun <T : Any> selectUpdateMetricsByIdPayment(idPayment: String, mapper: (
    idUpdateMetric: Long,
    id_payment: String,
    action: String?,
    event_code: Int?,
    message: String?,
    result: Int?,
    printer_step: Int?,
    error_code: String?,
    error_message: String?,
    time_metric_update: Long?,
  ) -> T): Query<T>
}

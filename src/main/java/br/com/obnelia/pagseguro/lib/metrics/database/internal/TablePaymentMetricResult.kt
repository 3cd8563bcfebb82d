/*
 * Holds one payment's metric result as an immutable value, with every field nullable except
 * idPayment, and renders it as a readable multi-line block. Amounts and most codes are kept as
 * strings, while originalAmount and result are integers and timeMetricResult is a long.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * As a data class, equals, hashCode, copy and componentN come from all constructor properties, so
 * a new property joins equality automatically but must also be added to toString by hand to be
 * printed.
 */
public data class TablePaymentMetricResult(
    val idPayment: String,
    val amountTransactionResult: String?,
    val originalAmount: Int?,
    val cardApplication: String?,
    val cardBrand: String?,
    val date: String?,
    val message: String?,
    val terminalSn: String?,
    val time: String?,
    val transactionCode: String?,
    val transactionId: String?,
    val userReferenceTransactionResult: String?,
    val carrierName: String?,
    val paymentType: String?,
    val installmentsTransactionResult: String?,
    val errorCode: String?,
    val result: Int?,
    val readerModel: String?,
    val cardHolderNameExt: String?,
    val cardHolder: String?,
    val cardBin: String?,
    val accountBalance: String?,
    val cardHolderName: String?,
    val hostNsu: String?,
    val label: String?,
    val nsu: String?,
    val autoCode: String?,
    val buyerName: String?,
    val appIdentification: String?,
    val cardHash: String?,
    val typeTransaction: String?,
    val preAutoDueDate: String?,
    val partialPayPartiallyAuthorizedAmount: String?,
    val partialPayRemainingAmount: String?,
    val timeMetricResult: Long?
) {
    /**
     * Replaces the generated single-line toString; null fields print as the text "null" through
     * string templates.
     */
    override fun toString(): String {
        // trimMargin removes everything up to and including each leading '|' and drops the blank
        // first and last lines, so "   |  nsu: 12" becomes "  nsu: 12" and the output begins with
        // "TablePaymentMetricResult [".
        return """
  |TablePaymentMetricResult [
  |  idPayment: $idPayment
  |  amountTransactionResult: $amountTransactionResult
  |  originalAmount: $originalAmount
  |  cardApplication: $cardApplication
  |  cardBrand: $cardBrand
  |  date: $date
  |  message: $message
  |  terminalSn: $terminalSn
  |  time: $time
  |  transactionCode: $transactionCode
  |  transactionId: $transactionId
  |  userReferenceTransactionResult: $userReferenceTransactionResult
  |  carrierName: $carrierName
  |  paymentType: $paymentType
  |  installmentsTransactionResult: $installmentsTransactionResult
  |  errorCode: $errorCode
  |  result: $result
  |  readerModel: $readerModel
  |  cardHolderNameExt: $cardHolderNameExt
  |  cardHolder: $cardHolder
  |  cardBin: $cardBin
  |  accountBalance: $accountBalance
  |  cardHolderName: $cardHolderName
  |  hostNsu: $hostNsu
  |  label: $label
  |  nsu: $nsu
  |  autoCode: $autoCode
  |  buyerName: $buyerName
  |  appIdentification: $appIdentification
  |  cardHash: $cardHash
  |  typeTransaction: $typeTransaction
  |  preAutoDueDate: $preAutoDueDate
  |  partialPayPartiallyAuthorizedAmount: $partialPayPartiallyAuthorizedAmount
  |  partialPayRemainingAmount: $partialPayRemainingAmount
  |  timeMetricResult: $timeMetricResult
  |]
  """.trimMargin()
    }
}

/*
 * Holds the outcome of one payment as a flat set of values, almost all kept as strings, plus a
 * timestamp taken when the object is built; it extends PaymentMetric and answers its unique-id
 * question with a fixed value.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

import br.com.obnelia.pagseguro.lib.device.clock.Clock

/**
 * Because timeMetricResult sits in the primary constructor, it takes part in equals, hashCode and
 * toString, and copy() keeps the original timestamp unless a new one is passed.
 */
data class PaymentMetricResult(
    val amountTransactionResult: String,
    val originalAmount: Int,
    val cardApplication: String,
    val cardBrand: String,
    val date: String,
    val message: String,
    val terminalSn: String,
    val time: String,
    val transactionCode: String,
    val transactionId: String,
    val userReferenceTransactionResult: String,
    val carrierName: String,
    val paymentType: String,
    val installmentsTransactionResult: String,
    val errorCode: String,
    val result: Int,
    val readerModel: String,
    val cardHolderNameExt: String,
    val cardHolder: String,
    val cardBin: String,
    val accountBalance: String,
    val cardHolderName: String,
    val hostNsu: String,
    val label: String,
    val nsu: String,
    val autoCode: String,
    val buyerName: String,
    val appIdentification: String,
    val cardHash: String,
    val typeTransaction: String,
    val preAutoDueDate: String,
    val partialPayPartiallyAuthorizedAmount: String,
    val partialPayRemainingAmount: String,

    internal val timeMetricResult: Long = Clock.currentTimeMillis()

): PaymentMetric() {

    /**
     * Always returns true for every instance, whatever the stored fields hold.
     */
    override fun shouldClearUniqueIdAfter(): Boolean = true
}

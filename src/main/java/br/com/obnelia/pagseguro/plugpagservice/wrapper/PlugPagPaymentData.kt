/*
 * Holds the parameters of a payment as an immutable Serializable value. The two shorter
 * constructors delegate to the primary one and pass false for each flag they omit, so callers can
 * skip printReceipt, partialPay and isCarne.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

data class PlugPagPaymentData(
    val type: Int,
    val amount: Int,
    val installmentType: Int,
    val installments: Int,
    val userReference: String?,
    val printReceipt: Boolean,
    val partialPay: Boolean,
    val isCarne: Boolean
) : Serializable {

    constructor(
        type: Int,
        amount: Int,
        installmentType: Int,
        installments: Int,
        userReference: String?,
        printReceipt: Boolean
    ) : this(type, amount, installmentType, installments, userReference, printReceipt, false, false)

    constructor(
        type: Int,
        amount: Int,
        installmentType: Int,
        installments: Int,
        userReference: String?
    ) : this(type, amount, installmentType, installments, userReference, false, false, false)

    companion object {
        // A fixed serialVersionUID keeps serialized instances readable. If it is changed, data
        // serialized earlier will no longer deserialize.
        private const val serialVersionUID: Long = 1L
    }
}

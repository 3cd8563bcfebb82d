/*
 * Serializable payment request; doPayment checks its type, amount, installment fields and user
 * reference before calling the engine.
 */
package br.com.obnelia.pagseguro.plugpag

import java.io.Serializable

data class PlugPagPaymentData(
    val type: Int,
    val amount: Int,
    val installmentType: Int,
    val installments: Int,
    val userReference: String?,
    val printReceipt: Boolean
) : Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}

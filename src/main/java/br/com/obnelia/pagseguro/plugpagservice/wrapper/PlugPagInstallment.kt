/*
 * Serializable value for one installment option: count, per-installment amount and total.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

data class PlugPagInstallment(
    val quantity: Int,
    val amount: Int,
    val total: Int
) : Serializable {
    override fun toString(): String {
        // The extra quote marks wrap the output, so 3, 1000, 3000 prints "3x1000=3000" including
        // quotes.
        return """"${quantity}x${amount}=${total}""""
    }

    companion object {
        private const val serialVersionUID = -761894963817014314L
    }
}

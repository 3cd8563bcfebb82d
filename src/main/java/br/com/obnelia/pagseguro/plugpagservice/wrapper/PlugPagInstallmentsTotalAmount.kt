/*
 * Serializable holder for a list of installment options that starts empty.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

class PlugPagInstallmentsTotalAmount : Serializable {

    /**
     * Nullable, so callers may replace the empty default with null.
     */
    var plugPagInstallment: List<PlugPagInstallment>? = ArrayList()

    companion object {
        private const val serialVersionUID = 1L
    }
}

/*
 * Installment callbacks for plain strings, for installment objects, or for an error message. The
 * two success forms match the two async installment calls.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInstallment

interface PlugPagInstallmentsListener {
    fun onCalculateInstallments(installments: Array<String>)
    fun onCalculateInstallmentsWithTotalAmount(installments: Array<PlugPagInstallment>)
    fun onError(errorMessage: String)
}

/*
 * Callbacks for the last approved transaction. Errors also arrive as a transaction result.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult

interface PlugPagLastTransactionListener {
    fun onRequestedLastTransaction(result: PlugPagTransactionResult)
    fun onError(result: PlugPagTransactionResult)
}

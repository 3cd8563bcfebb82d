/*
 * Callbacks for an APDU exchange. Both receive the full exchange result.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagCmdExchangeResult

interface PlugPagAPDUCmdExchangeListener {
    fun onSuccess(result: PlugPagCmdExchangeResult)
    fun onError(result: PlugPagCmdExchangeResult)
}

/*
 * NFC callbacks. Success and error both receive the NFC result.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult

interface PlugPagNFCListener {
    fun onSuccess(data: PlugPagNFCResult)
    fun onError(data: PlugPagNFCResult)
}

/*
 * Callbacks reporting whether setting styles finished, or an error text.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

interface PlugPagSetStylesListener {
    fun onSetStylesFinished(success: Boolean)
    fun onError(errorMessage: String)
}

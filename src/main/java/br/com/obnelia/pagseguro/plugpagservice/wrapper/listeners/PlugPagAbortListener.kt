/*
 * Callbacks for an abort request: either a flag or an error text.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

interface PlugPagAbortListener {
    fun onAbortRequested(abortRequested: Boolean)
    fun onError(errorMessage: String)
}

/*
 * Callback pair that reports either whether activation holds or an error as plain text.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

interface PlugPagIsActivatedListener {
    fun onIsActivated(isActivated: Boolean)
    fun onError(errorMessage: String)
}

/*
 * Declares the lifecycle, error, style-change and button-click events a listener receives;
 * hasConfirmation defaults to false.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.callback

interface CommonUICallback {
    fun onActivityCreated()
    fun onActivityClosed()
    fun onError(errorMessage : String)
    fun onPlugPagStyleChanged()
    fun onCancelClick(hasConfirmation: Boolean = false)
    fun onEnterCodeClick()
}

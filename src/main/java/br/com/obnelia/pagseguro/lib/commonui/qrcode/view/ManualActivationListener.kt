/*
 * Declares one no-argument callback named for manual activation.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.view

interface ManualActivationListener {
    fun onManualActivation()
}

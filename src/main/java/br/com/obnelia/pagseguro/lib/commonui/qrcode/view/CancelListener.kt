/*
 * Declares one no-argument callback named onCancel.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.view

interface CancelListener {
    fun onCancel()
}

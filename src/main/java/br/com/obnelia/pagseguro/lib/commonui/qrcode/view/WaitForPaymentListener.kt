/*
 * Declares one no-argument callback named for waiting on payment.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.view

interface WaitForPaymentListener {
    fun onWaitForPayment()
}

package br.com.obnelia.pagseguro.lib.commonui.dcc.view

/**
 * Interface used for [DccVoidPaymentActivity.newInstance] that receives
 * the user's click on the continue or cancel button.
 *
 * @param userAcceptance true if the user clicked continue, false if the user clicked cancel.
 * @see [DccVoidPaymentActivity]
 * */
interface UserAcceptanceCallback {
    fun onUserAcceptanceListener(
        userAcceptance: Boolean
    )
}

/*
 * Implements every CommonUICallback event by writing one log line through SmartLog, setting the
 * tag before each message. No handler keeps state or passes the event on.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.callback

import br.com.obnelia.pagseguro.lib.log.SmartLog

class PlugPagCommonUICallback : CommonUICallback {
    private companion object {
        const val TAG = "PlugPagCommonUICallback"
    }

    override fun onActivityCreated(){
        SmartLog.tag(TAG)
        SmartLog.log("onActivityCreated")
    }

    override fun onActivityClosed() {
        SmartLog.tag(TAG)
        SmartLog.log("onActivityClosed")
    }
    override fun onError(errorMessage: String) {
        SmartLog.tag(TAG)
        SmartLog.log("onError, errorMessage: $errorMessage")
    }
    override fun onPlugPagStyleChanged() {
        SmartLog.tag(TAG)
        SmartLog.log("onPlugPagStyleChanged")
    }
    /**
     * The default of false is inherited from the interface, so a call through a CommonUICallback
     * reference that omits the argument logs false.
     */
    override fun onCancelClick(hasConfirmation: Boolean) {
        SmartLog.tag(TAG)
        SmartLog.log("onCancelClick, hasConfirmation is $hasConfirmation")
    }
    override fun onEnterCodeClick() {
        SmartLog.tag(TAG)
        SmartLog.log("onEnterCodeClick")
    }


}

/*
 * Builds a PlugPagPagBankActivationResult from the extras of every message it handles. It passes
 * the event listener up to the parent and no printer listener.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPagBankActivationResult

class PagBankActivationServiceConnection(
    message: Message,
    listener: PlugPagEventListener?
) :
    SynchronousServiceConnection<PlugPagPagBankActivationResult>(
        message, listener,
        null
    ) {

    /**
     * Unlike the other connections, this one does not check the intent action, so any Intent
     * message overwrites result.
     */
    override fun handleMessage(message: Message?) {
        val intent = message?.obj as Intent
        Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))

        val operationData = intent.extras

        // A missing key gives -9999, and null extras give null.
        val resultCode = operationData?.getInt("PP_RESULT", UNKONW_ERROR_CODE)
        // A missing key gives an empty string, and null extras give null.
        val errorCode = operationData?.getString("PP_ERROR_CODE", "")
        val errorMessage = operationData?.getString("PP_ERROR_MESSAGE", "")


        result = PlugPagPagBankActivationResult(resultCode, errorCode, errorMessage)
    }

    companion object {
        /**
         * Equivalent to calling the constructor directly.
         */
        fun newInstance(message: Message, listener: PlugPagEventListener?) =
            PagBankActivationServiceConnection(message, listener)
        private const val UNKONW_ERROR_CODE = -9999
    }
}

/*
 * Turns the service's post-operation reply into a PlugPagInitializationResult. The base class
 * dispatches every incoming message here, and pre-operation messages leave result untouched.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInitializationResult

internal class ActivationServiceConnection(message: Message,
                                           listener: PlugPagEventListener?) : SynchronousServiceConnection<PlugPagInitializationResult>(message, listener) {

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == data.action) {
            Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
            // Each field has a fallback, so a reply with no extras still gives a full result:
            // result code 0, with empty strings instead of nulls for the error code and message.
            result = PlugPagInitializationResult(
                    data.getIntExtra("PP_RESULT", 0),
                    data.getStringExtra("PP_ERROR_CODE") ?: "",
                    data.getStringExtra("PP_MESSAGE") ?: "")
        }
    }

    companion object {

        fun newInstance(message: Message, listener: PlugPagEventListener?): ActivationServiceConnection {
            return ActivationServiceConnection(message, listener)
        }
    }
}

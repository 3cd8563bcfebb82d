/*
 * Builds the abort outcome from the service's reply. The base class routes every incoming message
 * here, and only an Intent with the post-operation action sets result, using its integer PP_RESULT
 * extra.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAbortResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener

internal open class AbortServiceConnection(message: Message,
                                           listener: PlugPagEventListener?) : SynchronousServiceConnection<PlugPagAbortResult>(message, listener) {

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == data.action) {
            Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
            // If the reply has no extras, an empty Bundle stands in. getInt then falls back to 0,
            // so such a reply yields PlugPagAbortResult(0).
            val extras = data.extras ?: Bundle()
            result = PlugPagAbortResult(
                    extras.getInt("PP_RESULT")
            )
        }
    }

    companion object {

        fun newInstance(message: Message, listener: PlugPagEventListener?): AbortServiceConnection {
            return AbortServiceConnection(message, listener)
        }
    }

}

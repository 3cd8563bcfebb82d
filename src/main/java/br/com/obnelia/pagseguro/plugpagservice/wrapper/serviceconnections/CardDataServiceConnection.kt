/*
 * Collects card data from the service's post-operation reply into a PlugPagCardInfoResult. Other
 * messages that the base class dispatches here leave result unset.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCardInfoResult

internal class CardDataServiceConnection(message: Message) : SynchronousServiceConnection<PlugPagCardInfoResult>(message) {

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == data.action) {
            Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
            // Extras may be null, and then every field is null. A single missing key also gives
            // null, because even PP_RESULT is read as a String here.
            val extras = data.extras
            result = PlugPagCardInfoResult(extras?.getString("PP_RESULT"),
                    extras?.getString("PP_MESSAGE"),
                    extras?.getString("PP_CARD_BIN"),
                    extras?.getString("PP_CARD_HOLDER"),
                    extras?.getString("PP_CARD_CARD_HOLDER"))
        }
    }

    companion object {

        fun newInstance(message: Message): CardDataServiceConnection {
            return CardDataServiceConnection(message)
        }
    }
}

/*
 * Receives the service's reply to an NFC command exchange and stores the returned bytes as an
 * NFCCmdExchangeResult. Only Intents carrying ACTION_POST_OPERATION are handled. An error bundle
 * is passed to handleException and leaves result unassigned.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCCmdExchangeResult

open class NFCCmdExchangeServiceConnection(message: Message) :
    SynchronousServiceConnection<NFCCmdExchangeResult>(message) {

    override fun handleMessage(message: Message) {
        (message.obj as? Intent)?.let {
            if (it.action == ACTION_POST_OPERATION) {
                Logger.debug("[NFCCmdExchangeServiceConnection] Decrementing latch")
                val extras = it.extras ?: Bundle().also {
                    Logger.debug("NFCCmdExchangeServiceConnection - [Error] empty intent")
                }

                if (hasError(extras)) {
                    handleException(extras)
                    return
                }

                result = getNFCCmdExchangeResultFromBundle(extras)
            }
        }
    }

    private fun getNFCCmdExchangeResultFromBundle(bundle: Bundle): NFCCmdExchangeResult {
        // The byte array is null when the key is missing, which includes the empty-Bundle fallback
        // used for intents without extras.
        return NFCCmdExchangeResult(bundle.getByteArray("PP_CMD_EXCHANGE_BYTE_ARRAY"))
    }
}

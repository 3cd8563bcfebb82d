/*
 * Maps the service's post-operation reply to an NFC card query into an NFCCardInfosResult.
 * Messages whose obj is not an Intent, or whose action differs, are ignored. Error bundles go to
 * handleException and skip the mapping.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCCardInfosResult

internal class NFCCardInfosServiceConnection(message: Message)
    : SynchronousServiceConnection<NFCCardInfosResult>(message) {

    override fun handleMessage(message: Message) {
        (message.obj as? Intent)?.let {
            if (it.action == ACTION_POST_OPERATION) {
                Logger.debug("[NFCInfosServiceConnection] Decrementing latch")
                // When extras are absent, an empty Bundle stands in, so the mapping yields zero
                // for the int and byte fields and null for the byte array and serial number.
                val extras = it.extras ?: Bundle().also {
                    Logger.debug("NFCInfosServiceConnection - [Error] empty intent")
                }

                if (hasError(extras)) {
                    handleException(extras)
                    return
                }

                result = getNFCCardInfoResultFromBundle(extras)
            }
        }
    }

    private fun getNFCCardInfoResultFromBundle(bundle: Bundle): NFCCardInfosResult {
        return NFCCardInfosResult(
            result = bundle.getInt("PP_NFC_RESULT"),
            cardType = bundle.getByte("PP_NFC_CARD_TYPE"),
            cid = bundle.getByte("PP_NFC_CID"),
            other = bundle.getByteArray("PP_NFC_OTHER"),
            serialNumber = bundle.getSerializable("PP_NFC_CARD_SERIAL_NUMBER"))
    }
}

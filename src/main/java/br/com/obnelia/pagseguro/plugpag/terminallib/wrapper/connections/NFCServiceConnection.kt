/*
 * Decodes the reply to an NFC slot operation into an NFCResult once the service posts
 * ACTION_POST_OPERATION. Non-Intent messages and other actions are ignored. An error bundle goes
 * to handleException before any mapping.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCResult
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
open class NFCServiceConnection(message: Message) : SynchronousServiceConnection<NFCResult>(message) {

    override fun handleMessage(message: Message) {
        (message.obj as? Intent)?.let {
            if (it.action == ACTION_POST_OPERATION) {
                Logger.debug("[NFCServiceConnection] Decrementing latch")
                val extras = it.extras ?: Bundle().also {
                    Logger.debug("NFCServiceConnection - [Error] empty intent")
                }

                if (hasError(extras)) {
                    handleException(extras)
                    return
                }

                result = getNFCResultFromBundle(extras)
            }
        }
    }

    private fun getNFCResultFromBundle(it: Bundle): NFCResult {
        // slots becomes an empty array when the key is absent or holds another type. The HashMap
        // type arguments are not checked at runtime, which is why the unchecked-cast warning is
        // suppressed. Missing slot bounds and result read as 0.
        return NFCResult(
            slots = it.getSerializable("PP_NFC_SLOTS") as? Array<HashMap<String, ByteArray>> ?: arrayOf(),
            startSlot = it.getInt("PP_NFC_START_SLOT"),
            endSlot = it.getInt("PP_NFC_END_SLOT"),
            result = it.getInt("PP_NFC_RESULT")
        )
    }
}

/*
 * A generic connection that stores the raw PP_RESULT extra as the call's result, for operations
 * that need no field mapping.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

import android.content.Intent
import android.os.Message
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger

class SimpleServiceConnection<Result : Any>(message: Message) :
    SynchronousServiceConnection<Result>(message) {

    override fun handleMessage(message: Message) {
        (message.obj as? Intent)?.let {
            if (it.action == ACTION_POST_OPERATION) {
                Logger.debug("[SimpleServiceConnection] Decrementing latch")
                // Unlike the other connections, missing extras are only logged, and result is
                // never assigned.
                it.extras?.let { extras ->
                    if (hasError(extras)) {
                        handleException(extras)
                        return
                    }
                    // This cast to Result is unchecked because of type erasure, so a wrong value
                    // type surfaces only where the result is used.
                    result = extras.get("PP_RESULT") as Result
                } ?: Logger.debug("SimpleServiceConnection - [Error] empty intent")
            }
        }
    }
}

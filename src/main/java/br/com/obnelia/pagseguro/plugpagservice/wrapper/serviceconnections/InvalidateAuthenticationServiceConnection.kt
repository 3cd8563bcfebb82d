/*
 * Handles the reply to authentication invalidation, which carries no data. The result type is
 * Unit, and handleMessage assigns nothing; it only logs when the post-operation action arrives.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger

internal class InvalidateAuthenticationServiceConnection(message: Message) : SynchronousServiceConnection<Unit>(message) {

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == data.action) {
            Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
        }
    }

    companion object {

        fun newInstance(message: Message): InvalidateAuthenticationServiceConnection {
            return InvalidateAuthenticationServiceConnection(message)
        }
    }
}

/*
 * Turns a permissions reply delivered as a Message into a Boolean result for the inherited
 * synchronous connection, then hands the message to onPostOperation.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger

class PermissionServiceConnection(
    message: Message
) : SynchronousServiceConnection<Boolean>(message) {

	companion object {
		fun newInstance(
            message: Message
		): PermissionServiceConnection {
			return PermissionServiceConnection(message)
		}
	}
	override fun handleMessage(message: Message?) {
		val intent = message?.obj as Intent
		Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))
		// Other actions are ignored after logging, and a missing PP_RESULT extra becomes false.
		if (intent.action == "br.com.obnelia.pagseguro.PERMISSIONS") {
			result = intent.extras?.get("PP_RESULT") as Boolean? ?: false
			onPostOperation(message)
		}
	}
}

/*
 * Generic connection for calls whose reply is a single extra. A post-operation reply with an error
 * code becomes a PlugPagException; otherwise the raw extra value is stored as result, typed by the
 * caller's T.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

class SimpleServiceConnection<T : Any>(
    message: Message
) : SynchronousServiceConnection<T>(message) {

	companion object {
		fun <T : Any> newInstance(
            message: Message
		): SimpleServiceConnection<T> {
			return SimpleServiceConnection(message)
		}
	}
	override fun handleMessage(message: Message?) {
		val intent = message?.obj as Intent

		if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
			Logger.debug(String.format("[%s] Decrementing latch", intent.javaClass.simpleName))

			// Key presence alone picks the error path, with null strings replaced by empty ones.
			if (intent.extras != null && intent.extras!!.containsKey("PP_ERROR_CODE")) {
				val errorMessage = intent.extras!!.getString("PP_MESSAGE") ?: ""
				val errorCode = intent.extras!!.getString("PP_ERROR_CODE") ?: ""
				exception = PlugPagException(errorMessage, errorCode)
			} else {
				// Falls back to the NFC result when no plain result is present
				@Suppress("UNCHECKED_CAST", "IMPLICIT_NOTHING_AS_TYPE_PARAMETER")
                result = (intent.extras?.get("PP_RESULT") ?: intent.extras?.get("PP_NFC_RESULT")) as T
			}
		}
	}
}

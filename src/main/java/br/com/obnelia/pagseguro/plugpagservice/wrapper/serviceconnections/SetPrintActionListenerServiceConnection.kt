/*
 * Reads the outcome of registering a print action listener from a post-operation reply and stores
 * it as a PlugPagPrintActionResult in the inherited result field.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintActionResult

open class SetPrintActionListenerServiceConnection(
    message: Message, listener: PlugPagEventListener?
) : SynchronousServiceConnection<PlugPagPrintActionResult>(message, listener) {

    companion object {
        fun newInstance(
            message: Message, listener: PlugPagEventListener?
        ): SetPrintActionListenerServiceConnection {
            return SetPrintActionListenerServiceConnection(message, listener)
        }
    }

	override fun handleMessage(message: Message?) {
		val intent = message?.obj as Intent

		// Messages with other actions leave result untouched.
		if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
			Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))
			// Absent extras are replaced by an empty Bundle, so a missing PP_RESULT yields a
			// result of 0 rather than a null.
			val extra = intent.extras ?: Bundle()

			result = PlugPagPrintActionResult(extra.getInt("PP_RESULT"))
		}
	}
}

/*
 * Converts a post-operation reply into a PlugPagPrintResult held in the inherited result field.
 * Unlike the error-aware connections, it never sets an exception, so failures travel inside the
 * result's code and message.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener

open class PrinterServiceConnection(
    message: Message, listener: PlugPagEventListener?, printerListener: PlugPagPrinterListener?
) : SynchronousServiceConnection<PlugPagPrintResult>(message, listener, printerListener) {

    companion object {
        fun newInstance(
            message: Message, listener: PlugPagEventListener?, printerListener: PlugPagPrinterListener?
        ): PrinterServiceConnection {
            return PrinterServiceConnection(message, listener, printerListener)
        }
    }
	override fun handleMessage(message: Message?) {
		val intent = message?.obj as Intent

		if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
			Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))
			// An empty Bundle replaces absent extras so every read falls back to its default; for
			// example, extras holding only PP_MESSAGE give a result with code 0, that message, an
			// empty error code and step 0.
			val extra = intent.extras ?: Bundle()

			result = (
					PlugPagPrintResult(
							extra.getInt("PP_RESULT"),
							extra.getString("PP_MESSAGE", ""),
							extra.getString("PP_ERROR_CODE", ""),
							extra.getInt("PP_STEP")
					)
			)
		}
	}
}

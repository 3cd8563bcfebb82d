/*
 * Parses a pre-authorization query reply into either a PlugPagException or a
 * PlugPagPreAutoQueryResult, stored in the inherited exception or result field. Only
 * post-operation replies are handled, and an error code in the extras decides which of the two
 * outcomes is set.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPreAutoQueryResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toPlugPagTransactionResult

open class PlugPagPreAutoQueryServiceConnection(
	message : Message,
    listener: PlugPagEventListener? = null,
    printerListener: PlugPagPrinterListener? = null
) : SynchronousServiceConnection<PlugPagPreAutoQueryResult>(message, listener, printerListener) {

	companion object {
		fun newInstance(
			message: Message,
			listener: PlugPagEventListener? = null,
			printerListener: PlugPagPrinterListener? = null
		): PlugPagPreAutoQueryServiceConnection {
			return PlugPagPreAutoQueryServiceConnection(message, listener, printerListener)
		}
	}

	override fun handleMessage(message: Message?) {
		// Safe cast: a null message or a non-Intent payload yields null, so the action test fails
		// and nothing is stored.
		val intent = message?.obj as? Intent
		if (intent?.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {

			Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))
			val extra = intent.extras

			// Presence of the key is enough, and a present but null code or message becomes an
			// empty string.
			if (extra != null && extra.containsKey("PP_ERROR_CODE")) {
				val errorMessage = extra.getString("PP_MESSAGE") ?: ""
				val errorCode = extra.getString("PP_ERROR_CODE") ?: ""
				exception = PlugPagException(errorMessage, errorCode)
			} else {
				// The numeric result is null only when extras are absent; otherwise a missing key
				// reads as 0. With no transaction list the result holds an empty list, and each
				// Bundle in the list is converted to a transaction result.
				result = (
						PlugPagPreAutoQueryResult(
								extra?.getInt("PRE_AUTO_MULTI_EC_RESULT"),
								extra?.getString("PRE_AUTO_MULTI_EC_MESSAGE"),
								extra?.getString("PRE_AUTO_MULTI_EC_ERROR_CODE"),
                                extra?.getParcelableArrayList<Bundle>("PRE_AUTO_MULTI_EC_TRANSACTIONS")
                                        ?.map { it!!.toPlugPagTransactionResult() } ?: emptyList()
						)
				)
			}
		}
	}
}

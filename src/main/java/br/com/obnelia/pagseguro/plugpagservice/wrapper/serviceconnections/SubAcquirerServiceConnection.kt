/*
 * Builds the sub-acquirer's details from a post-operation reply, or a PlugPagException when the
 * reply carries an error code, and stores it in the inherited result or exception field. The
 * factory lets the listener default to null, which the constructor does not.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagSubAcquirerResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

class SubAcquirerServiceConnection(
    message: Message, listener: PlugPagEventListener?
) : SynchronousServiceConnection<PlugPagSubAcquirerResult>(message, listener) {

	companion object {
		fun newInstance(
			message: Message, listener: PlugPagEventListener? = null
		): SubAcquirerServiceConnection {
			return SubAcquirerServiceConnection(message, listener)
		}
	}

	override fun handleMessage(message: Message?) {
		val intent = message?.obj as Intent

		if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
			Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))

			// Only key presence matters, and a missing message or code becomes an empty string.
			if (intent.extras != null && intent.extras!!.containsKey("PP_ERROR_CODE")) {
				val errorMessage = intent.extras!!.getString("PP_MESSAGE") ?: ""
				val errorCode = intent.extras!!.getString("PP_ERROR_CODE") ?: ""
				exception = PlugPagException(errorMessage, errorCode)
			} else {
				// Each of the twelve fields is read as a string extra from the intent and defaults
				// to an empty string, so a reply with only SUB_NAME set gives a result with that
				// name and eleven empty fields.
				result = (
					 PlugPagSubAcquirerResult(
					  intent.getStringExtra("SUB_NAME") ?: "",
					  intent.getStringExtra("SUB_ADDRESS") ?: "",
					  intent.getStringExtra("SUB_CITY") ?: "",
					  intent.getStringExtra("SUB_UF") ?: "",
					  intent.getStringExtra("SUB_COUNTRY") ?: "",
					  intent.getStringExtra("SUB_ZIP_CODE") ?: "",
					  intent.getStringExtra("SUB_MCC") ?: "",
					  intent.getStringExtra("SUB_CPF_CNPJ") ?: "",
					  intent.getStringExtra("SUB_DOC_TYPE") ?: "",
					  intent.getStringExtra("SUB_TELEPHONE") ?: "",
					  intent.getStringExtra("SUB_FULL_NAME") ?: "",
					  intent.getStringExtra("SUB_MERCHANT_ID") ?: ""
				  )
				)
			}
		}
	}
}

/*
 * Reads the installment options from the service's post-operation reply as a string array.
 * Messages with any other action set no result.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger

internal class InstallmentCalculationServiceConnection(message: Message) : SynchronousServiceConnection<Array<String>>(message) {

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == data.action) {
            Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
            // Every post-operation path assigns a non-null array. No extras, a missing
            // PP_INSTALLMENTS key, or a value that getStringArray cannot return as a String array
            // all give an empty array.
            val extras = data.extras ?: Bundle()
            if (extras.containsKey("PP_INSTALLMENTS")) {
                Logger.info(String.format("Bundle contains '%s' key", "PP_INSTALLMENTS"))
                result = extras.getStringArray("PP_INSTALLMENTS") ?: emptyArray()
            } else {
                Logger.info(String.format("Bundle doesn't contains '%s' key. Returning empty array", "PP_INSTALLMENTS"))
                result = emptyArray()
            }
        }
    }

    companion object {

        fun newInstance(message: Message): InstallmentCalculationServiceConnection {
            return InstallmentCalculationServiceConnection(message)
        }
    }
}

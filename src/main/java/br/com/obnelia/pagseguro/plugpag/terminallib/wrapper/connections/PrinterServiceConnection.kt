/*
 * Converts the service's post-operation reply to a print job into a PrinterResult. Only Intents
 * with ACTION_POST_OPERATION are read. An error bundle is handed to handleException and result
 * stays unset.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.PrinterResult

internal class PrinterServiceConnection(message: Message) :
    SynchronousServiceConnection<PrinterResult>(message) {

    override fun handleMessage(message: Message) {
        (message.obj as? Intent)?.let {
            if (it.action == ACTION_POST_OPERATION) {
                Logger.debug("[PrinterServiceConnection] Decrementing latch")
                val extras = it.extras ?: Bundle().also {
                    Logger.debug("PrinterServiceConnection - [Error] empty intent")
                }

                if (hasError(extras)) {
                    handleException(extras)
                    return
                }

                result = getPrintResultFromBundle(extras)
            }
        }
    }

    private fun getPrintResultFromBundle(it: Bundle): PrinterResult {
        // The arguments are positional, so their order must match PrinterResult's constructor:
        // result code, message, error code, step. Absent keys give 0 for the ints and null for the
        // strings.
        return PrinterResult(
            it.getInt("PP_PRINTER_RESULT"),
            it.getString("PP_PRINTER_MESSAGE"),
            it.getString("PP_PRINTER_ERROR_CODE"),
            it.getInt("PP_PRINTER_STEP")
        )
    }
}

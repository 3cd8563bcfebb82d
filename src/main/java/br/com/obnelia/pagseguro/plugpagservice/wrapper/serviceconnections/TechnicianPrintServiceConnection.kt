/*
 * Turns the service's reply to a technician print request into either a PlugPagTechPrintResult or
 * a PlugPagException, stored in the result and exception fields inherited from
 * SynchronousServiceConnection. The companion factory builds instances with both listeners
 * optional and passes them unchanged to the base class. A reply whose action is not the
 * post-operation action is ignored, and both fields keep their previous values.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTechPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

internal open class TechnicianPrintServiceConnection(
        call: Message,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?) : SynchronousServiceConnection<PlugPagTechPrintResult>(call, listener, printerListener) {

    companion object {
           fun newInstance(call: Message,
                           listener: PlugPagEventListener? = null,
                           printerListener: PlugPagPrinterListener? = null) = TechnicianPrintServiceConnection(call, listener, printerListener)
    }

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        when (data.action) {
            "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" -> {
                Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
                // A reply without extras becomes an empty Bundle. It then falls to the success
                // branch, where getInt on the missing key yields 0, so the result is
                // PlugPagTechPrintResult(0).
                val extras = data.extras ?: Bundle()
                when {
                    // The error code key alone selects the error path. If the message key is
                    // missing, the exception gets an empty string as its message.
                    extras.containsKey("PP_ERROR_CODE") -> {
                        val errorMessage = extras.getString("PP_MESSAGE", "")
                        val errorCode = extras.getString("PP_ERROR_CODE", "")
                        exception = PlugPagException(errorMessage, errorCode)
                    }
                    else -> {
                        val result = extras.getInt("PP_RESULT")
                        this.result = PlugPagTechPrintResult(result)
                    }
                }
            }
        }
    }
}

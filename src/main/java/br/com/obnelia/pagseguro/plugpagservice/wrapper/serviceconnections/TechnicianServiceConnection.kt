/*
 * Maps the service's reply to a technician activation request onto a PlugPagTechActivation stored
 * in the inherited result field. Unlike the print and user-data handlers, this handler reads the
 * reply whatever its intent action is, and it never sets the exception. The error code and message
 * are carried as ordinary fields of the result instead. The companion factory defaults both
 * listeners to null.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTechActivation

internal open class TechnicianServiceConnection(
        call: Message,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?
) : SynchronousServiceConnection<PlugPagTechActivation>(call, listener, printerListener) {

    companion object {
           fun newInstance(call: Message,
                           listener: PlugPagEventListener? = null,
                           printerListener: PlugPagPrinterListener? = null) = TechnicianServiceConnection(call, listener, printerListener)
    }

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
        val extras = data.extras
        // With no extras, result is left unassigned here, and only a debug log records the empty
        // reply.
        if (extras != null) {
            // Each string read uses an empty-string default, which Bundle also returns for a null
            // value, so none of these string fields is null. A missing PP_RESULT gives 0.
            result = PlugPagTechActivation(
                    simCard = extras.getString("SIM_CARD", ""),
                    commType = extras.getString("COMM_TYPE", ""),
                    operatorName = extras.getString("PP_OPERATOR_NAME", ""),
                    technicianName = extras.getString("TECHNICIAN_NAME", ""),
                    serviceOrderNumber = extras.getString("SERVICE_ORDER_NUMBER", ""),
                    dateTime = extras.getString("DATE_TIME", ""),
                    result = extras.getInt("PP_RESULT", 0),
                    errorCode = extras.getString("PP_ERROR_CODE", ""),
                    errorMessage = extras.getString("PP_MESSAGE", "")
            )
            Logger.debug("TechnicianServiceConnection - [Success] $result")
        } else {
            Logger.debug(String.format("TechnicianServiceConnection - [Error] empty intent", this.javaClass.simpleName))
        }
    }
}

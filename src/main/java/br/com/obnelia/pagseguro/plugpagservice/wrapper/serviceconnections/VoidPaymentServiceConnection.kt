/*
 * Declares a void-payment connection that adds nothing to PaymentServiceConnection, so reply
 * handling is inherited unchanged. The companion factory only forwards the call message and both
 * listeners, which here, unlike in the technician factories, have no null defaults.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener

internal class VoidPaymentServiceConnection(
        call: Message,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?
) : PaymentServiceConnection(call, listener, printerListener) {

    companion object {
        fun newInstance(call: Message,
                        listener: PlugPagEventListener?,
                        printerListener: PlugPagPrinterListener?) = VoidPaymentServiceConnection(call, listener, printerListener)
    }
}

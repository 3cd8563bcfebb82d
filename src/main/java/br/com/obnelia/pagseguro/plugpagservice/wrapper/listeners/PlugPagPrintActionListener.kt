/*
 * Callback contract for the step after a transaction: onPrint receives a phone number, the
 * transaction result and a set of finishing actions. Each finishing action takes the wrapper to
 * act through, so the receiver can finish the flow itself.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

import br.com.obnelia.pagseguro.plugpagservice.wrapper.IPlugPagWrapper
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

interface PlugPagPrintActionListener {
    fun onPrint(phoneNumber: String, transactionResult: PlugPagTransactionResult, onFinishActions: OnFinishPlugPagPrintActions)
    fun onError(exception: PlugPagException)

    /**
     * These finishing choices reach the receiver through onPrint; only sendSMS also needs the
     * phone number.
     */
    interface OnFinishPlugPagPrintActions{
        fun doPrint(plugPagWrapper: IPlugPagWrapper)
        fun sendSMS(plugPagWrapper: IPlugPagWrapper, phoneNumber: String)
        fun showPopup(plugPagWrapper: IPlugPagWrapper)
        fun doNothing(plugPagWrapper: IPlugPagWrapper)
    }
}

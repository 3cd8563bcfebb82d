/*
 * Payment callbacks: a final transaction result on success or error, progress events while it
 * runs, and separate printer outcomes.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult

interface PlugPagPaymentListener {
    fun onSuccess(result: PlugPagTransactionResult)
    fun onError(result: PlugPagTransactionResult)
    fun onPaymentProgress(eventData: PlugPagEventData)
    fun onPrinterSuccess(printerResult: PlugPagPrintResult)
    fun onPrinterError(printerResult: PlugPagPrintResult)
}

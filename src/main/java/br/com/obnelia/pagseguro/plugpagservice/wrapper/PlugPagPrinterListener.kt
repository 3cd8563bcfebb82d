/*
 * Callbacks that receive a print result on success or on error.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

interface PlugPagPrinterListener {
    fun onError(result: PlugPagPrintResult)
    fun onSuccess(result: PlugPagPrintResult)
}

/*
 * Printer abstraction with one operation that prints from a file description.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.printer

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterData

interface IWrapperPrinter {
    fun printFromFile(printerData: PlugPagPrinterData): PlugPagPrintResult
}

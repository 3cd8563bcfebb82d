/*
 * Prints a file through the terminal library that TerminalServiceOperation supplies, built from
 * the context and app identification passed in, and returns the outcome as the PlugPagPrintResult
 * that IWrapperPrinter requires.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.printer

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.AppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.base.TerminalServiceOperation
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toPlugPagPrintResult

internal class TerminalServicePrinter(
    context: Context,
    appId: AppIdentification
) : TerminalServiceOperation(context, appId),
    IWrapperPrinter {

    override fun printFromFile(printerData: PlugPagPrinterData): PlugPagPrintResult {
        // Only filePath is read from printerData; the raw doPrint result is then mapped by the
        // toPlugPagPrintResult extension.
        return terminalLib.doPrint(printerData.filePath).toPlugPagPrintResult()
    }
}

/*
 * PlugPagService printer fallback whose only operation throws instead of printing.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.printer

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCommand
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

/**
 * Impressão pelo PlugPagService: o comando [PlugPagCommand.OPERATION_PRINT] foi descontinuado,
 * então só a TerminalService imprime arquivos.
 */
internal class PlugPagServicePrinter : IWrapperPrinter {
    /**
     * Declared to return PlugPagPrintResult but never does. Callers get a PlugPagException whose
     * text starts with the enum constant's name.
     */
    override fun printFromFile(printerData: PlugPagPrinterData): PlugPagPrintResult =
        throw PlugPagException("${PlugPagCommand.OPERATION_PRINT.name} descontinuado: atualize a TerminalService")
}

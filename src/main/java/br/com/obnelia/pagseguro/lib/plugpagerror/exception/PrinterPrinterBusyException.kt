/*
 * Uses result -5005 and passes "005" in the eleventh argument position that every printer
 * exception here uses.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class PrinterPrinterBusyException : PlugPagException(-5005) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, null, null, null, null, null, null, null, null, null, "005")
    }
}

/*
 * Uses result -5017 and passes "017" as merge's eleventh argument, after nine null placeholders.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class PrinterNoPrinterException : PlugPagException(-5017) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, null, null, null, null, null, null, null, null, null, "017")
    }
}

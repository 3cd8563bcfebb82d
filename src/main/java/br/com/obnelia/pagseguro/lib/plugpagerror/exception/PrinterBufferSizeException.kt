/*
 * Uses result -5013, and "013" goes in merge's eleventh argument after nine nulls, like the other
 * printer exceptions.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class PrinterBufferSizeException : PlugPagException(-5013) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, null, null, null, null, null, null, null, null, null, "013")
    }
}

/*
 * Uses result -5016 and passes "016" as the eleventh merge argument, following nine nulls.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class PrinterErrorParamsException : PlugPagException(-5016) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, null, null, null, null, null, null, null, null, null, "016")
    }
}

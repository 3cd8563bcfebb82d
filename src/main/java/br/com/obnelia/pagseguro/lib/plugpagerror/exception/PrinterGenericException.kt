/*
 * Uses result -5019 while merging "007" in the eleventh argument position of merge.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class PrinterGenericException : PlugPagException(-5019) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, null, null, null, null, null, null, null, null, null, "007")
    }
}

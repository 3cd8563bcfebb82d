/*
 * Uses result -1028 and merges the fixed string "400" into the shared PlugPagError.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class QRCodeAbortException : PlugPagException(-1028) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "400")
    }
}

/*
 * Uses result -1025 and merges "1025" as the second argument of PlugPagError.merge.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class PinPadException : PlugPagException(-1025) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "1025")
    }
}

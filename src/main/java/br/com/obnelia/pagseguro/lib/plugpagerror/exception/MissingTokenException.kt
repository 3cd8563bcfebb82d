/*
 * Uses result -1030 and merges the matching string "1030" into the shared PlugPagError.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class MissingTokenException : PlugPagException(-1030) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "1030")
    }
}

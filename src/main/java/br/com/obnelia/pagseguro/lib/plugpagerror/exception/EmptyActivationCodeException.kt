/*
 * Uses result -1027 and merges the fixed string "406" as merge's second argument.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class EmptyActivationCodeException : PlugPagException(-1027) {
    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "406")
    }
}

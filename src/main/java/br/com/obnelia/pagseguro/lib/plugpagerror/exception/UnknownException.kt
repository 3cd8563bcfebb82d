/*
 * Matches ProductInitializationException's -1999 and "404" exactly, but is final rather than open.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class UnknownException : PlugPagException(-1999) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "404")
    }

}

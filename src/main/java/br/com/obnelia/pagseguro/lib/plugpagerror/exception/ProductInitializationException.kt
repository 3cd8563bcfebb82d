/*
 * An open class with result -1999 and string "404", the same pair UnknownException uses.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

open class ProductInitializationException : PlugPagException(-1999) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "404")
    }
}

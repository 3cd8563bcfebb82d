/*
 * Exception for result -1048; applying it merges that result and "401" into the shared
 * PlugPagError instance.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class QRCodeTimeoutException : PlugPagException(-1048) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "401")
    }
}

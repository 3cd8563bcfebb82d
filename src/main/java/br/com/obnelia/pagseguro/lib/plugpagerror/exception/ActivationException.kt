/*
 * Carries a caller-supplied error code into the shared PlugPagError instance, alongside the fixed
 * -1306 result.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class ActivationException(private val errorCode: String) : PlugPagException(-1306) {
    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, errorCode)
    }
}

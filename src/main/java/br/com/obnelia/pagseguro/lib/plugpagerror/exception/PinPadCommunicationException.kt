/*
 * Shares result -1025 with PinPadException but passes "31" as merge's fifth argument instead.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class PinPadCommunicationException : PlugPagException(-1025) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, null, null, null, "31")
    }
}

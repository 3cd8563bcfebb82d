/*
 * Uses result -1033, shared with TechActivationDataException, but merges "405" instead of "403".
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class ProfileSaveException : PlugPagException(-1033) {
    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "405")
    }
}

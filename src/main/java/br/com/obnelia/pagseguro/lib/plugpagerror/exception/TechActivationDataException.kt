/*
 * Shares result -1033 with ProfileSaveException, so only the merged string "403" tells them apart.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.exception

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

class TechActivationDataException : PlugPagException(-1033) {

    override fun applyPlugPagError() {
        PlugPagError.instance.merge(result, "403")
    }
}

/*
 * Fills a null or empty message and errorCode with defaults, changing and returning the same
 * result.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult

internal fun PlugPagNFCResult.applyErrorOrUnknown() = this.apply {
    if (message.isNullOrEmpty()) {
        message = "Erro desconhecido"
    }

    if (errorCode.isNullOrEmpty()) {
        errorCode = "PP9999"
    }
}

package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

/**
 * Essa classe possui os dados resultantes da ativação tech impressa.
 */
data class PlugPagTechPrintResult(
        val result: Int
): Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}

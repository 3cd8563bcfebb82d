package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

/**
 * This class represents the result from a print buffer action transaction.
 */
data class PlugPagPrintActionResult internal constructor(
        /**
         * The result of the operation.
         */
        val result: Int
) : Serializable {

    private companion object {
        private const val serialVersionUID = 1L
    }
}

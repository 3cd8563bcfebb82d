/*
 * Serializable activation outcome: a result code, an error code and a message.
 */
package br.com.obnelia.pagseguro.plugpag

import java.io.Serializable

data class PlugPagInitializationResult(
    val result: Int,
    val errorCode: String,
    val errorMessage: String
) : Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}

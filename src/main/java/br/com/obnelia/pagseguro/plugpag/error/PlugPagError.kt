package br.com.obnelia.pagseguro.plugpag.error

/**
 * PlugPag error data class.
 *
 * @property result The result code.
 * @property errorCode Checkout error code.
 * @property message Message explaining the cause.
 */

data class PlugPagError(
    val result: Int,
    val errorCode: String,
    val message: String,
) {
    override fun toString(): String =
        "PlugPagError(result=$result, errorCode=$errorCode, message=$message)"
}

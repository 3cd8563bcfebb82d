/*
 * Maps a pinpad result code string to a user-facing message. Null, the success code or any code
 * other than "31" yields null.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.application

object PinpadError {
    private val PINPAD_ERRORS_MESSAGE_TABLE = hashMapOf(
        PinpadConstant.PINPAD_COMM_ERROR to "Erro de comunicação. Verifique se o seu dispostivo esta conectado ao terminal."
    )

    fun getErrorMessage(error: String?): String? {
        return error?.let {
            PINPAD_ERRORS_MESSAGE_TABLE[it]
        }
    }
}

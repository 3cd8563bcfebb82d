/*
 * Runtime exception that keeps the PlugPagError it was built from and derives its message from
 * that error's code and message, with optional extra text appended.
 */
package br.com.obnelia.pagseguro.plugpag.exception

import br.com.obnelia.pagseguro.plugpag.error.PlugPagError

open class PlugPagException @JvmOverloads constructor(
    public val error: PlugPagError,
    additionalInfo: String? = null
) : RuntimeException(buildExceptionMessage(error, additionalInfo)) {
    companion object {
        fun buildExceptionMessage(error: PlugPagError, additionalInfo: String?): String {
            val errorCode = error.errorCode
            val errorMessage = error.message
            var msgException = "$errorCode - $errorMessage."
            // A null additionalInfo leaves the message as "code - message." with nothing after the
            // period.
            if (additionalInfo != null) msgException += " $additionalInfo"
            return msgException
        }
    }
}

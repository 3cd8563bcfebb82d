/*
 * Normalizes failures into PlugPagException and gives fallbacks for reading an error code and a
 * message from any Throwable. tryOrThrowsPlugPagException runs a block and rethrows any caught
 * Exception as a PlugPagException, keeping terminal lib error codes. The two properties report a
 * known error code or message, or fixed defaults when there is none.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.exceptions.TerminalLibException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

/**
 * Only PlugPagException and TerminalLibException carry a code; any other throwable reports
 * "PP9999".
 */
internal val Throwable.errorCodeOrUnknown: String get() {
    return when (this) {
        is PlugPagException -> errorCode

        is TerminalLibException -> errorCode

        else -> "PP9999"
    }
}

internal val Throwable.messageOrUnknown: String get() {
    return message ?: "Erro desconhecido"
}

/**
 * Only Exception subclasses are caught; an Error thrown by the block propagates unchanged.
 */
@Throws(PlugPagException::class)
internal fun <R> tryOrThrowsPlugPagException(runBlock: () -> R): R {
    try {
        return runBlock()
    } catch (exception: Exception) {
        throw when (exception) {
            is PlugPagException -> {
                exception
            }
            is TerminalLibException -> {
                // The terminal lib errorCode is kept, and a null message becomes an empty string.
                if (exception.message != null)
                    PlugPagException(exception.message!!, exception.errorCode)
                else
                    PlugPagException("", exception.errorCode)
            }
            else -> {
                // A wrapper whose cause is a PlugPagException is unwrapped so the original code
                // survives; a TerminalLibException cause is not unwrapped.
                if (exception.cause is PlugPagException) {
                    exception.cause!!
                } else {
                    // A non-empty message is reused; otherwise the exception itself is passed to
                    // PlugPagException.
                    if (!exception.message.isNullOrEmpty()) {
                        PlugPagException(exception.message!!)
                    } else {
                        PlugPagException(exception)
                    }
                }
            }
        }
    }
}

/*
 * Input exception built from the NULL_TRANSACTION_CODE constant, with no additional text in its
 * message.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagNullTransactionCodeException : PlugPagInputException(
    PlugPagErrorConstants.NULL_TRANSACTION_CODE.toPlugPagError()
)

/*
 * Input exception built from the INVALID_TRANSACTION_DATE constant, with no additional text in its
 * message.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagInvalidTransactionDateException : PlugPagInputException(
    PlugPagErrorConstants.INVALID_TRANSACTION_DATE.toPlugPagError()
)

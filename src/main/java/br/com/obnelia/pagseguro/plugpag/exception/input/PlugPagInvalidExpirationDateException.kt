/*
 * Input exception built from the INVALID_EXPIRATION_DATE constant, with no additional text in its
 * message.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagInvalidExpirationDateException : PlugPagInputException(
    PlugPagErrorConstants.INVALID_EXPIRATION_DATE.toPlugPagError()
)

/*
 * Input exception built from the NULL_USER_REFERENCE constant, with no additional text in its
 * message.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagNullUserReferenceException : PlugPagInputException(
    PlugPagErrorConstants.NULL_USER_REFERENCE.toPlugPagError()
)

/*
 * Input exception built from the INVALID_DATE_FORMAT constant, with no additional text in its
 * message.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagInvalidDateFormatException : PlugPagInputException(
    PlugPagErrorConstants.INVALID_DATE_FORMAT.toPlugPagError()
)

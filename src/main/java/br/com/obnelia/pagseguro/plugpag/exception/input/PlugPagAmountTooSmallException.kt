/*
 * Input exception that takes no arguments and is built from the AMOUNT_TOO_SMALL constant, without
 * additional text.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagAmountTooSmallException : PlugPagInputException(
    PlugPagErrorConstants.AMOUNT_TOO_SMALL.toPlugPagError()
)

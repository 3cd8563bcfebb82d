/*
 * Abstract base for input exceptions that passes the error and optional extra text unchanged to
 * PlugPagException.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagError
import br.com.obnelia.pagseguro.plugpag.exception.PlugPagException

abstract class PlugPagInputException(
    error: PlugPagError,
    additionalInfo: String? = null
) : PlugPagException(error, additionalInfo)

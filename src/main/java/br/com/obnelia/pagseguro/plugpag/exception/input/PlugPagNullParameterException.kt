/*
 * Input exception built from the NULL_PARAMETER constant; it appends a Portuguese note that names
 * the null parameter inside angle brackets.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagNullParameterException(
    parameterName: String
) : PlugPagInputException(
    PlugPagErrorConstants.NULL_PARAMETER.toPlugPagError(),
    "O parâmetro <$parameterName> é nulo!"
)

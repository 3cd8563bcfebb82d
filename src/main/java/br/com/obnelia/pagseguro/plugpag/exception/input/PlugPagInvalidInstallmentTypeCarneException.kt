/*
 * Input exception built from the INVALID_INSTALLMENT_TYPE_CARNE constant, with no additional text
 * in its message.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagInvalidInstallmentTypeCarneException : PlugPagInputException(
    PlugPagErrorConstants.INVALID_INSTALLMENT_TYPE_CARNE.toPlugPagError()
)

/*
 * Input exception built from the INVALID_PAYMENT_METHOD_CARNE constant, with no additional text in
 * its message.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagInvalidPaymentMethodCarneException : PlugPagInputException(
    PlugPagErrorConstants.INVALID_PAYMENT_METHOD_CARNE.toPlugPagError()
)

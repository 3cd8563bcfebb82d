package br.com.obnelia.pagseguro.plugpag.exception.transaction

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] indicando que a confirmação da transação já foi enviada.
 */
class PlugPagConfirmationAlreadyCalledException : PlugPagTransactionException(
    error = PlugPagErrorConstants.CONFIRMATION_ALREADY_CALLED.toPlugPagError()
)

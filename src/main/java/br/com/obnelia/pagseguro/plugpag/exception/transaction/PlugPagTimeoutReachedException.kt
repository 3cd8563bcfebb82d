package br.com.obnelia.pagseguro.plugpag.exception.transaction

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando é alcançado o tempo máximo de transação.
 */
class PlugPagTimeoutReachedException : PlugPagTransactionException(
    error = PlugPagErrorConstants.TIMEOUT_REACHED.toPlugPagError()
)

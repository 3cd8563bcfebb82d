package br.com.obnelia.pagseguro.plugpag.exception.transaction

import br.com.obnelia.pagseguro.plugpag.error.PlugPagError
import br.com.obnelia.pagseguro.plugpag.exception.PlugPagException

/**
 * [PlugPagException] para transações.
 *
 * @see PlugPagConfirmationAlreadyCalledException
 *
 * @constructor Cria um `PlugPagTransactionException`.
 *
 * @param error Erro.
 * @param additionalInfo Informações adicionais sobre a exceção para ajudar em sua depuração.
 *
 * @see PlugPagError
 */
abstract class PlugPagTransactionException(
    error: PlugPagError,
    additionalInfo: String? = null
) : PlugPagException(error, additionalInfo)

package br.com.obnelia.pagseguro.plugpag.exception.internal

import br.com.obnelia.pagseguro.plugpag.error.PlugPagError
import br.com.obnelia.pagseguro.plugpag.exception.PlugPagException

/**
 * [PlugPagException] lançada de forma interna.
 *
 * @constructor Cria um `PlugPagInternalException`.
 *
 * @param error Erro.
 * @param additionalInfo Informações adicionais sobre a exceção para ajudar em sua depuração.
 *
 * @see PlugPagError
 */
abstract class PlugPagInternalException(
    error: PlugPagError,
    additionalInfo: String? = null
) : PlugPagException(error, additionalInfo)

package br.com.obnelia.pagseguro.plugpag.exception.mock

import br.com.obnelia.pagseguro.plugpag.error.PlugPagError
import br.com.obnelia.pagseguro.plugpag.exception.PlugPagException

/**
 * [PlugPagException] lançada quando há falha na operação do Mock.
 *
 * @see PlugPagMockScenarioNotFoundException
 * @see PlugPagMockImportingFailedException
 * @see PlugPagMockExportingFailedException
 * @see PlugPagMockNotAllowedOnRelease
 *
 * @constructor Cria um `PlugPagMockException`.
 *
 * @param error Erro.
 * @param additionalInfo Informações adicionais sobre a exceção para ajudar em sua depuração.
 *
 * @see PlugPagError
 */
abstract class PlugPagMockException(
    error: PlugPagError,
    additionalInfo: String? = null
) : PlugPagException(error, additionalInfo)

package br.com.obnelia.pagseguro.plugpag.exception.mock

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInputException
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando uma falha ao importa suas informações.
 *
 * @param additionalInfo Informações adicionais sobre a exceção para ajudar em sua depuração.
 */
class PlugPagMockImportingFailedException(additionalInfo: String) : PlugPagInputException(
    error = PlugPagErrorConstants.MOCK_IMPORTING_FAILED.toPlugPagError(),
    additionalInfo = additionalInfo
)

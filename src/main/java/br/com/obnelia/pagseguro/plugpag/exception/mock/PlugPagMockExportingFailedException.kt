package br.com.obnelia.pagseguro.plugpag.exception.mock

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInputException
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançado quando uma falha ao exportar suas informações.
 *
 * @param additionalInfo Informações adicionais sobre a exceção para ajudar em sua depuração.
 */
class PlugPagMockExportingFailedException(additionalInfo: String) : PlugPagInputException(
    error = PlugPagErrorConstants.MOCK_EXPORTING_FAILED.toPlugPagError(),
    additionalInfo = additionalInfo
)

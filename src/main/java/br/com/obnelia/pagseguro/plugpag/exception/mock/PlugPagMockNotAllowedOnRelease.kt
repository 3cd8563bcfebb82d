package br.com.obnelia.pagseguro.plugpag.exception.mock

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInputException
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando aplicação é compilada em modo de produção.
 */
class PlugPagMockNotAllowedOnRelease : PlugPagInputException(PlugPagErrorConstants.MOCK_NOT_ALLOWED_ON_RELEASE.toPlugPagError())

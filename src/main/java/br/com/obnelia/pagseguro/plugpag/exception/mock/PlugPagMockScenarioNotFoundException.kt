package br.com.obnelia.pagseguro.plugpag.exception.mock

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInputException
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando o cenário recebido é desconhecido.
 *
 * @param scenario Nome do cenário não reconhecido.
 */
class PlugPagMockScenarioNotFoundException(scenario: String) : PlugPagInputException(
    error = PlugPagErrorConstants.MOCK_SCENARIO_NOT_FOUND.toPlugPagError(),
    additionalInfo = "Cenário: $scenario."
)

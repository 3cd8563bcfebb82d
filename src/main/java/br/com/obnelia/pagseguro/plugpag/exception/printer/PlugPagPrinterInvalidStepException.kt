package br.com.obnelia.pagseguro.plugpag.exception.printer

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando definido passo de salto de linha inválido.
 */
class PlugPagPrinterInvalidStepException : PlugPagPrinterException(
    error = PlugPagErrorConstants.PRINTER_INVALID_STEP.toPlugPagError()
)

package br.com.obnelia.pagseguro.plugpag.exception.printer

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando definida uma qualidade de impressão inválida
 */
class PlugPagPrinterInvalidQualityException : PlugPagPrinterException(
    error = PlugPagErrorConstants.PRINTER_INVALID_QUALITY.toPlugPagError()
)

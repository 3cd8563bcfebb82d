package br.com.obnelia.pagseguro.plugpag.exception.printer

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando definido um caminho nulo para a imagem a ser impressa.
 */
class PlugPagPrinterNullPathException : PlugPagPrinterException(
    error = PlugPagErrorConstants.PRINTER_NULL_PATH.toPlugPagError()
)

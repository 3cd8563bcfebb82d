package br.com.obnelia.pagseguro.plugpag.exception.printer

import br.com.obnelia.pagseguro.plugpag.error.PlugPagError
import br.com.obnelia.pagseguro.plugpag.exception.PlugPagException

/**
 * [PlugPagException] de impressoras.
 *
 * @see PlugPagPrinterInvalidStepException
 * @see PlugPagPrinterInvalidQualityException
 * @see PlugPagPrinterNullPathException
 *
 * @constructor Cria um `PlugPagPrinterException`.
 *
 * @param error Erro.
 * @param additionalInfo Informações adicionais sobre a exceção para ajudar em sua depuração.
 *
 * @see PlugPagError
 */
abstract class PlugPagPrinterException(
    error: PlugPagError,
    additionalInfo: String? = null
) : PlugPagException(error, additionalInfo)

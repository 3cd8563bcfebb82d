package br.com.obnelia.pagseguro.plugpag.exception.internal

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando há problema com a versão do firmware.
 *
 * @param additionalInfo Informações adicionais sobre a exceção para ajudar em sua depuração.
 */
class PlugPagFirmwareVersionException(additionalInfo: String) : PlugPagInternalException(
    error = PlugPagErrorConstants.FIRMWARE_VERSION.toPlugPagError(),
    additionalInfo = additionalInfo
)

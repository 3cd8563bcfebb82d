/*
 * Input exception built from the INVALID_DEVICE_IDENTIFICATION constant; the caller must supply
 * text, which is appended after the error's own message.
 */
package br.com.obnelia.pagseguro.plugpag.exception.input

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

class PlugPagInvalidDeviceIdentificationException(additionalInfo: String) : PlugPagInputException(
    PlugPagErrorConstants.INVALID_DEVICE_IDENTIFICATION.toPlugPagError(),
    additionalInfo
)

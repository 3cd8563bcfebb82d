package br.com.obnelia.pagseguro.plugpag

/**
 * The device a transaction runs on: a paired PinPad (by name or address) or, for Pix,
 * no reader at all (pinpadless).
 */
class PlugPagDevice private constructor(
    val identification: String?,
    val isPinpadless: Boolean
) {
    constructor(identification: String?) : this(identification, false)

    constructor(pinpadless: Boolean) : this(null, pinpadless)
}

/*
 * Event with code 12, whose default Portuguese and English messages say the card digits were
 * verified.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class BinOkEvent constructor(
    customMessage: String = "DIGITOS DO CARTÃO VERIFICADO",
    foreignMessage: String = "CARD DIGITS VERIFIED"
) : PlugPagEventData(12, customMessage, foreignMessage)

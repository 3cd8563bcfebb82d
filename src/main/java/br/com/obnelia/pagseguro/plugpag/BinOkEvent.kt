/*
 * Event code 12 confirms the card digits, with Portuguese and English default messages.
 */
package br.com.obnelia.pagseguro.plugpag

class BinOkEvent(
    customMessage: String = "DIGITOS DO CARTÃO VERIFICADO",
    foreignMessage: String = "CARD DIGITS VERIFIED"
) : PlugPagEventData(12, customMessage, foreignMessage)

/*
 * Event code 14 confirms the card digits and reuses the same default messages as BinOkEvent.
 */
package br.com.obnelia.pagseguro.plugpag

class HolderOkEvent(
    customMessage: String = "DIGITOS DO CARTÃO VERIFICADO",
    foreignMessage: String = "CARD DIGITS VERIFIED"
) : PlugPagEventData(14, customMessage, foreignMessage)

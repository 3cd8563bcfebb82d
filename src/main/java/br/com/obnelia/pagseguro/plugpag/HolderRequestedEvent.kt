/*
 * Event code 13 asks for the first four card digits, with Portuguese and English default messages.
 */
package br.com.obnelia.pagseguro.plugpag

class HolderRequestedEvent(
    customMessage: String = "DIGITE OS 4 PRIMEIROS DIGITOS DO CARTÃO",
    foreignMessage: String = "ENTER CARD FIRST 4 DIGITS"
) : PlugPagEventData(13, customMessage, foreignMessage)

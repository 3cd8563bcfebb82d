/*
 * Event with code 11, whose default messages ask the user to enter the card's first six digits.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class BinRequestedEvent constructor(
    customMessage: String = "DIGITE OS 6 PRIMEIROS DIGITOS DO CARTÃO",
    foreignMessage: String = "ENTER CARD FIRST 6 DIGITS"
) : PlugPagEventData(11, customMessage, foreignMessage)

/*
 * Event with code 9, whose default messages prompt the user to enter the card's CVV.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class CvvRequestedEvent constructor(
    customMessage: String = "DIGITE O CVV",
    foreignMessage: String = "ENTER CVV"
) : PlugPagEventData(9, customMessage, foreignMessage)

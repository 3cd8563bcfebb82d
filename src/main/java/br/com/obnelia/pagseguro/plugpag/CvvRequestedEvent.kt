/*
 * Event code 9 asks for the CVV, with Portuguese and English default messages.
 */
package br.com.obnelia.pagseguro.plugpag

class CvvRequestedEvent(
    customMessage: String = "DIGITE O CVV",
    foreignMessage: String = "ENTER CVV"
) : PlugPagEventData(9, customMessage,foreignMessage)

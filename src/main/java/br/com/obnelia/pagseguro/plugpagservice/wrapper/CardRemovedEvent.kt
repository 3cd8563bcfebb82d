/*
 * Event with code 8, whose default Portuguese and English messages say the card was removed; both
 * can be replaced.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class CardRemovedEvent constructor(
    customMessage: String = "CARTÃO REMOVIDO",
    foreignMessage: String = "CARD REMOVED"
) : PlugPagEventData(8, customMessage, foreignMessage)

/*
 * Event code 8 marks card removal, with Portuguese and English default messages.
 */
package br.com.obnelia.pagseguro.plugpag

class CardRemovedEvent(
    customMessage: String = "CARTÃO REMOVIDO",
    foreignMessage: String = "CARD REMOVED"
) : PlugPagEventData(8, customMessage, foreignMessage)

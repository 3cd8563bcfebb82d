/*
 * Event code 2 marks an inserted card and shows a generic processing message.
 */
package br.com.obnelia.pagseguro.plugpag

class CardInsertedEvent(
    customMessage: String = "PROCESSANDO",
    foreignMessage: String = "PROCESSING"
) : PlugPagEventData(2, customMessage, foreignMessage)

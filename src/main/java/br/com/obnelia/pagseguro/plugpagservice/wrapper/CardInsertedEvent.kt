/*
 * Event with code 2, using the same default processing messages as the code 5 event.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class CardInsertedEvent constructor(
    customMessage: String = "PROCESSANDO",
    foreignMessage: String = "PROCESSING"
) : PlugPagEventData(2, customMessage, foreignMessage)

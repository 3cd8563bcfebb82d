/*
 * Event with code -1, using the same default processing messages as the code 2 and code 5 events.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class DefaultEvent constructor(
    customMessage: String = "PROCESSANDO",
    foreignMessage: String = "PROCESSING"
) : PlugPagEventData(-1, customMessage, foreignMessage)

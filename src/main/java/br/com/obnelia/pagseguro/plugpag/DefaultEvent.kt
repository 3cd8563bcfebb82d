/*
 * Event code -1 is a generic processing message in both languages.
 */
package br.com.obnelia.pagseguro.plugpag

class DefaultEvent(
    customMessage: String = "PROCESSANDO",
    foreignMessage: String = "PROCESSING"
) : PlugPagEventData(-1, customMessage,foreignMessage)

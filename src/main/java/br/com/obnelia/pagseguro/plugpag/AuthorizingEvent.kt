/*
 * Event code 5 reports processing, with Portuguese and English default messages.
 */
package br.com.obnelia.pagseguro.plugpag

class AuthorizingEvent(
    customMessage: String = "PROCESSANDO",
    foreignMessage: String = "PROCESSING"
) : PlugPagEventData(5, customMessage, foreignMessage)

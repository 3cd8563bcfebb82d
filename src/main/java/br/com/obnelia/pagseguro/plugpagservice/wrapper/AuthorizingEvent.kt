/*
 * Builds event data with code 5 and Portuguese and English processing messages, both of which
 * callers can override.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class AuthorizingEvent constructor(
    customMessage: String = "PROCESSANDO",
    foreignMessage: String = "PROCESSING"
) : PlugPagEventData(5, customMessage, foreignMessage)

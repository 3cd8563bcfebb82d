/*
 * Defines an event with code 32, using one message for both texts.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class IsDccTransactionEvent(
    customMessage: String = "PROCESSANDO"
) : PlugPagEventData(32, customMessage, customMessage)

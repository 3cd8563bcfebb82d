/*
 * Event code 32 shows a processing message for both languages.
 */
package br.com.obnelia.pagseguro.plugpag

class IsDccTransactionEvent(
    customMessage: String = "PROCESSANDO"
) : PlugPagEventData(32, customMessage, customMessage)

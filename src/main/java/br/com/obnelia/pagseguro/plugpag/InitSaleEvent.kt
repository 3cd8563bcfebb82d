/*
 * Event code 34 marks the start of a transaction and uses one message for both languages.
 */
package br.com.obnelia.pagseguro.plugpag

class InitSaleEvent(
    customMessage: String = "INICIALIZANDO A TRANSACAO"
) : PlugPagEventData(34, customMessage, customMessage)

/*
 * Passes code 40 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class VoiceCancelEvent(
    customMessage: String = "VENDA CANCELADA"
) : PlugPagEventData(
    40, customMessage, customMessage
)

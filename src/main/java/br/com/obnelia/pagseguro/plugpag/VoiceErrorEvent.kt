/*
 * Passes code 41 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class VoiceErrorEvent(
    customMessage: String = "ERRO NA VENDA"
) : PlugPagEventData(
    41, customMessage, customMessage
)

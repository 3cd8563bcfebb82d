/*
 * Passes code 42 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class VoiceSaleApprovedEvent(
    customMessage: String = "ACEITO"
) : PlugPagEventData(
    42, customMessage, customMessage
)

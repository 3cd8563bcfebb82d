/*
 * Passes code 43 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class VoiceSaleNotApprovedEvent(
    customMessage: String = "NEGADA"
) : PlugPagEventData(
    43, customMessage, customMessage
)

/*
 * Passes code 45 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class WaitPin(
    customMessage: String = "AGUARDE A DIGITACAO DA SENHA"
) : PlugPagEventData(
    45, customMessage, customMessage
)

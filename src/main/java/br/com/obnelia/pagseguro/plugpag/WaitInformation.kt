/*
 * Passes code 44 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class WaitInformation(
    customMessage: String = "AGUARDE A DIGITACAO DO CODIGO"
) : PlugPagEventData(
    44, customMessage, customMessage
)

/*
 * Passes code 35 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class SolvingReversalPendingEvent(
    customMessage: String = "VERIFICANDO PENDENCIAS DE DESFAZIMENTO"
) : PlugPagEventData(
    35, customMessage, customMessage
)

/*
 * Passes code 36 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class SolvingTablesEvent(
    customMessage: String = "VERIFICANDO PENDENCIAS DE CARGA DE TABELAS"
) : PlugPagEventData(
    36, customMessage, customMessage
)

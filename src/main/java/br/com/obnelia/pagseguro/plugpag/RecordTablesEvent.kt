/*
 * Passes code 28 with overridable Portuguese and English default messages to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class RecordTablesEvent(
    customMessage: String = "GRAVANDO CARGA DE TABELAS",
    foreignMessage: String = "RECORDING TABLE LOADS"
) : PlugPagEventData(
    28, customMessage, foreignMessage
)

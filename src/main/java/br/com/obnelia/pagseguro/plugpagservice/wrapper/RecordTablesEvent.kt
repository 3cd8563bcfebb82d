package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Gravação de tabelas.
 */
class RecordTablesEvent @JvmOverloads constructor(
    customMessage: String = "GRAVANDO CARGA DE TABELAS",
    foreignMessage: String = "RECORDING TABLE LOADS"
) :
    PlugPagEventData(28, customMessage, foreignMessage)

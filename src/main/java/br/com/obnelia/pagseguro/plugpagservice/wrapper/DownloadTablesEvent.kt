/*
 * Event with code 27, whose default Portuguese and English messages announce that table loads are
 * being downloaded.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class DownloadTablesEvent constructor(
    customMessage: String = "BAIXANDO CARGA DE TABELAS",
    foreignMessage: String = "DOWNLOADING TABLE LOADS"
) : PlugPagEventData(27, customMessage, foreignMessage)

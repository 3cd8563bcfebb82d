/*
 * Event code 27 reports that tables are being downloaded, with Portuguese and English default
 * messages.
 */
package br.com.obnelia.pagseguro.plugpag

class DownloadTablesEvent(
    customMessage: String = "BAIXANDO CARGA DE TABELAS",
    foreignMessage: String = "DOWNLOADING TABLE LOADS"
) : PlugPagEventData(27, customMessage,foreignMessage)

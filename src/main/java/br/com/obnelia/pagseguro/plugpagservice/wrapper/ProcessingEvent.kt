package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Processamento em andamento.
 */
class ProcessingEvent @JvmOverloads constructor(
    customMessage: String = "PROCESSANDO",
    foreignMessage: String = "PROCESSING"
) :
    PlugPagEventData(1, customMessage, foreignMessage)

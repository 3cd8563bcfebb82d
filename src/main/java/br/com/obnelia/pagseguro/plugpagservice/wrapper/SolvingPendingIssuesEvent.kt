package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Envio de pendências realizadas.
 */
class SolvingPendingIssuesEvent @JvmOverloads constructor(
    customMessage: String = "ENVIANDO PENDÊNCIAS",
    foreignMessage: String = "SOLVING PENDINGS"
) :
    PlugPagEventData(30, customMessage, foreignMessage)

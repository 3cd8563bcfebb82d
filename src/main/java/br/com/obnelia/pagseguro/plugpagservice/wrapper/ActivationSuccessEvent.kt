package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Evento de ativação de sucesso
 */
class ActivationSuccessEvent (customMessage: String = "ATIVACÃO FINALIZADA", foreignMessage: String = "ACTIVATION FINISHED") :
    PlugPagEventData(
        eventCode = 15,
        customMessage = customMessage,
        foreignMessage = foreignMessage
    )

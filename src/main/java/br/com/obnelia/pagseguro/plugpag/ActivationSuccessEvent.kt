/*
 * Event code 15 signals that activation has finished, with Portuguese and English default
 * messages.
 */
package br.com.obnelia.pagseguro.plugpag

class ActivationSuccessEvent(
    customMessage: String = "ATIVACÃO FINALIZADA",
    foreignMessage: String = "ACTIVATION FINISHED"
) : PlugPagEventData(15, customMessage, foreignMessage)

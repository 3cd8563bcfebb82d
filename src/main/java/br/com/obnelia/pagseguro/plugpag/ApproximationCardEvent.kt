/*
 * Event code 38 marks a contactless card and uses one message for both languages.
 */
package br.com.obnelia.pagseguro.plugpag

class ApproximationCardEvent(
    customMessage: String = "CARTAO APROXIMADO"
) : PlugPagEventData(38, customMessage, customMessage)

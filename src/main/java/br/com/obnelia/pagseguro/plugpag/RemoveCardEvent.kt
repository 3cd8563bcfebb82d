/*
 * Passes code 7 with overridable Portuguese and English default messages to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class RemoveCardEvent(
    customMessage: String = "RETIRE O CARTÃO",
    foreignMessage: String = "REMOVE CARD"
) : PlugPagEventData(
    7, customMessage, foreignMessage
)

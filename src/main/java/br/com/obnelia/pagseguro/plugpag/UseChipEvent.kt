/*
 * Passes code 26 with overridable Portuguese and English default messages to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class UseChipEvent(
    customMessage: String = "USE CHIP PARA ESTA TRANSACAO",
    foreignMessage: String = "USE CHIP FOR THIS TRANSACTION"
) : PlugPagEventData(
    26, customMessage, foreignMessage
)

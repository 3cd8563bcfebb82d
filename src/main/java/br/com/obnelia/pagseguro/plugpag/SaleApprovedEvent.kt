/*
 * Passes code 18 with overridable Portuguese and English default messages to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class SaleApprovedEvent(
    customMessage: String = "TRANSAÇÃO AUTORIZADA",
    foreignMessage: String = "SALE APPROVED"
) : PlugPagEventData(
    18, customMessage, foreignMessage
)

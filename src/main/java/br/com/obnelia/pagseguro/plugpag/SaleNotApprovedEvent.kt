/*
 * Passes code 19 with overridable Portuguese and English default messages to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class SaleNotApprovedEvent(
    customMessage: String = "TRANSAÇÃO NÃO AUTORIZADA",
    foreignMessage: String = "SALE NOT APPROVED"
) : PlugPagEventData(
    19, customMessage, foreignMessage
)

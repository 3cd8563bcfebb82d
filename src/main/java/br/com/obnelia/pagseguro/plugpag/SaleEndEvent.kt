/*
 * Passes code 4 with overridable Portuguese and English default messages to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class SaleEndEvent(
    customMessage: String = "PAGAMENTO FINALIZADO",
    foreignMessage: String = "PAYMENT FINISHED"
) : PlugPagEventData(
    4, customMessage, foreignMessage
)

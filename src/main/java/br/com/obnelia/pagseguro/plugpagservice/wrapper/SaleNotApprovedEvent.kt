package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Transação não autorizada.
 */
class SaleNotApprovedEvent @JvmOverloads constructor(
    customMessage: String = "TRANSAÇÃO NÃO AUTORIZADA",
    foreignMessage: String = "SALE NOT APPROVED"
) :
    PlugPagEventData(19, customMessage, foreignMessage)

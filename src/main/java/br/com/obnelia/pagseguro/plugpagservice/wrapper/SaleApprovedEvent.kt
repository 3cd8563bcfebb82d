package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Transação autorizada.
 */
class SaleApprovedEvent @JvmOverloads constructor(
    customMessage: String = "TRANSAÇÃO AUTORIZADA",
    foreignMessage: String = "SALE APPROVED"
) :
    PlugPagEventData(18, customMessage, foreignMessage)

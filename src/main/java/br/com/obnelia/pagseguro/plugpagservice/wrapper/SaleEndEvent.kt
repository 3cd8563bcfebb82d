package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Transação finalizada.
 */
class SaleEndEvent @JvmOverloads constructor(
    customMessage: String = "PAGAMENTO FINALIZADO",
    foreignMessage: String = "PAYMENT FINISHED"
) :
    PlugPagEventData(4, customMessage, foreignMessage)

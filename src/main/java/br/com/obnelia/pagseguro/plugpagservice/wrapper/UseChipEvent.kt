package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Utilizar o chip para essa transação.
 */
class UseChipEvent @JvmOverloads constructor(
    customMessage: String = "USE CHIP PARA ESTA TRANSACAO",
    foreignMessage: String = "USE CHIP FOR THIS TRANSACTION"
) :
    PlugPagEventData(26, customMessage, foreignMessage)

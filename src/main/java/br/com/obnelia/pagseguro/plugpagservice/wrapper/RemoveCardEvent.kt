package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Cartão inserido, sendo necessário retirá-lo.
 */
class RemoveCardEvent @JvmOverloads constructor(
    customMessage: String = "RETIRE O CARTÃO",
    foreignMessage: String = "REMOVE CARD"
) :
    PlugPagEventData(7, customMessage, foreignMessage)

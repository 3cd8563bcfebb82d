package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Dados do cartão lido pelo terminal.
 */
data class PlugPagCardInfoResult(
    val result: String?,
    val message: String?,
    val bin: String?,
    val holder: String?,
    val cardHolder: String?
)

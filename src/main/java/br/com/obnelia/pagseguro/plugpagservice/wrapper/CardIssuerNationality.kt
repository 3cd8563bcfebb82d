package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Enum contendo informações sobre a nacionalidade do emissor do cartão.
 */
enum class CardIssuerNationality {

    UNAVAILABLE,

    NATIONAL,

    INTERNATIONAL
}

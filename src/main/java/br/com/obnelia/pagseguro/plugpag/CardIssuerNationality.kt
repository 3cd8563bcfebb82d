/*
 * Records whether a card issuer is national or international, or whether that is unavailable.
 */
package br.com.obnelia.pagseguro.plugpag

enum class CardIssuerNationality {
    UNAVAILABLE,
    NATIONAL,
    INTERNATIONAL
}

/*
 * Maps a nullable Int to the CardIssuerNationality whose ordinal matches it, so the mapping
 * follows the enum's declaration order; null or unmatched values give UNAVAILABLE.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import br.com.obnelia.pagseguro.plugpagservice.wrapper.CardIssuerNationality

internal fun Int?.toCardIssuerNationality() = CardIssuerNationality.values().firstOrNull {
    this != null && it.ordinal == this
} ?: CardIssuerNationality.UNAVAILABLE

/*
 * Pairs a remove-card detection type with a single-byte card identifier.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

data class PlugPagNFCDetectRemoveCard(
    val detectRemoveCardType: PlugPagNearFieldRemoveCardType,
    val cardId: Byte
)

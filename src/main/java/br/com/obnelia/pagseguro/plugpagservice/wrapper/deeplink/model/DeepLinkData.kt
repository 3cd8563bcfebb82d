package br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink.model

/**
 * Identifies a deep link by name and target package, with an optional uri.
 */
data class DeepLinkData(
    val name: String,
    val uri: String = "",
    val packageName: String
)

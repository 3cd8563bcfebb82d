/*
 * Enumerates deep links, each with a display name; SELL is the only entry.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink.enums

enum class DeepLink(val deeplinkName: String) {
    SELL("Vender")
}

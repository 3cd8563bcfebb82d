/*
 * Wallet options whose value string is reported by trackWalletSelect metrics.
 */
package br.com.obnelia.pagseguro.feature.taponpix.enum_

enum class WalletEnum(val value: String) {
    PAGBANK("Pagbank"),
    GOOGLE_PAY("GooglePay")
}

/*
 * Exception whose default message reports that selecting a wallet failed.
 */
package br.com.obnelia.pagseguro.feature.taponpix.exception

class SelectWalletException(override val message: String = "Unable to select wallet") : Exception()

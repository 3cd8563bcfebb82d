/*
 * Data exception whose default message reports a general NFC detection failure; equality compares
 * message.
 */
package br.com.obnelia.pagseguro.feature.taponpix.exception

data class DetectNFCException(
    override val message: String = "Unable to detect NFC"
) : Exception()

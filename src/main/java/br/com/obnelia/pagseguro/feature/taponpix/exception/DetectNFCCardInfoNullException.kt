/*
 * Data exception whose default message reports NFC detection failing on null CardInfo.
 */
package br.com.obnelia.pagseguro.feature.taponpix.exception

data class DetectNFCCardInfoNullException(
    override val message: String = "Unable to detect NFC because CardInfo is null"
) : Exception()

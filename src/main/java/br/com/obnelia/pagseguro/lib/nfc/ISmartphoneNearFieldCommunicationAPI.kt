/*
 * Smartphone NFC operation: exchange one APDU with the current tag.
 */
package br.com.obnelia.pagseguro.lib.nfc

interface ISmartphoneNearFieldCommunicationAPI{
    fun sendAPDU(command: ByteArray): ByteArray
}

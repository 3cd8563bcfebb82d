/*
 * Common lifecycle for NFC back ends: availability check, start and close.
 */
package br.com.obnelia.pagseguro.lib.nfc

interface INearFieldCommunicationAPI {

    fun hasNFC(): Boolean

    fun startNFC()

    fun closeNFC()
}

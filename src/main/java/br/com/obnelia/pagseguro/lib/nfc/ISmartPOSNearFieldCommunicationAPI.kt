/*
 * SmartPOS NFC operations: send an APDU to a card by id, and detect a card within a timeout.
 */
package br.com.obnelia.pagseguro.lib.nfc

import br.com.obnelia.pagseguro.plugpag.libterminal.nfc.results.CardInfoResult

interface ISmartPOSNearFieldCommunicationAPI{
    fun sendAPDU(cid: Byte, command: ByteArray): ByteArray
    fun detectNFC(timeout: Int): CardInfoResult
}

package br.com.obnelia.pagseguro.plugpag.libterminal.nfc

import br.com.obnelia.pagseguro.plugpag.libterminal.nfc.results.CardInfoResult

/**
 * Cliente do NFC do Smart POS (serviço do terminal).
 */
interface INFCManager {
    fun start(): Int
    fun close(): Int
    fun sendAPDUCommand(cid: Byte, command: ByteArray): ByteArray
    fun detectCardDirectly(cardType: NFCCardType, timeout: Int): CardInfoResult
}

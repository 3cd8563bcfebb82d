/*
 * Declares the NFC and peripheral operations a wrapper must provide: card detection,
 * authentication, block reads and writes, value-block changes, APDU exchange, beep and LED. Most
 * return an Int code or a result object. The three value-block operations return nothing, so their
 * failures can only surface as exceptions.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.nfc

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCDetectRemoveCard
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNearFieldCardData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagBeepData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagLedData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuth
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuthDirectly
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagSimpleNFCData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagCmdExchangeResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagNFCInfosResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagNFCInfosResultDirectly

interface IWrapperNFC {
    /**
     * Overload that supplies DEFAULT_TIMEOUT, so implementers only write the two-argument form.
     */
    fun authNFCCardDirectly(authData: PlugPagNFCAuth): Int = authNFCCardDirectly(authData, DEFAULT_TIMEOUT)
    fun authNFCCardDirectly(authData: PlugPagNFCAuth, timeout: Int): Int
    fun startNFCCardDirectly(): Int
    fun stopNFCCardDirectly(): Int
    fun abortNFC(): PlugPagNFCResult
    /**
     * Takes the timeout explicitly, with no default overload.
     */
    fun detectNfcCardDirectly(cardType: Int, timeout: Int): PlugPagNFCInfosResultDirectly
    fun detectNfcRemoveDirectly(detectRemove: PlugPagNFCDetectRemoveCard): Int
    fun justAuthNfcDirectly(plugPagNFCAuthDirectly: PlugPagNFCAuthDirectly): Int
    fun readFromNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult
    fun writeToNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult
    fun writeToNFCCardDirectly(cardData: PlugPagSimpleNFCData): Int
    fun readNFCCardDirectly(cardData: PlugPagSimpleNFCData): PlugPagNFCResult
    fun getNFCInfos(cardType: Int): PlugPagNFCInfosResult
    fun apduCommand(command: ByteArray, dataLength: Int): PlugPagCmdExchangeResult
    fun beep(beepData: PlugPagBeepData): Int
    fun setLed(ledData: PlugPagLedData): Int
    fun incrementNfcValue(blockNumber: Byte, blockValue: ByteArray)
    fun decrementNfcValue(blockNumber: Byte, blockValue: ByteArray)
    fun restoreAndTransferNfcValue(srcBlockNumber: Byte, destBlockNumber: Byte)

    companion object {
        // Zero. How zero is interpreted is left to each implementation.
        const val DEFAULT_TIMEOUT = 0
    }
}

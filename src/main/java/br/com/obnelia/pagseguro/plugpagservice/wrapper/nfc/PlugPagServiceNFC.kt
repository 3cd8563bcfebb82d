/*
 * Fallback IWrapperNFC in which every override, the value-block ones included, routes to
 * unsupported. The context is kept only to name the calling package in the exception text.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.nfc

import android.content.Context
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
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

/**
 * NFC em aparelhos sem a TerminalService (ou SK800): o PlugPagService não tem comandos de NFC,
 * então cada operação falha com [PlugPagException]. Construí-lo nunca falha.
 */
class PlugPagServiceNFC(private val context: Context) : IWrapperNFC {

    /**
     * Typed Nothing so the same call can be the body of overrides that return Int, result objects
     * or Unit. It always throws, so no override ever returns.
     */
    private fun unsupported(): Nothing =
        throw PlugPagException("NFC indisponível neste terminal (${context.packageName} sem TerminalService)")

    /**
     * The one-argument interface overload delegates here, so it throws too.
     */
    override fun authNFCCardDirectly(authData: PlugPagNFCAuth, timeout: Int): Int = unsupported()
    override fun startNFCCardDirectly(): Int = unsupported()
    override fun stopNFCCardDirectly(): Int = unsupported()
    /**
     * abortNFC also throws, so an NFC operation cannot be cancelled through this class.
     */
    override fun abortNFC(): PlugPagNFCResult = unsupported()
    override fun detectNfcCardDirectly(cardType: Int, timeout: Int): PlugPagNFCInfosResultDirectly = unsupported()
    override fun detectNfcRemoveDirectly(detectRemove: PlugPagNFCDetectRemoveCard): Int = unsupported()
    override fun justAuthNfcDirectly(plugPagNFCAuthDirectly: PlugPagNFCAuthDirectly): Int = unsupported()
    override fun readFromNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult = unsupported()
    override fun writeToNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult = unsupported()
    override fun writeToNFCCardDirectly(cardData: PlugPagSimpleNFCData): Int = unsupported()
    override fun readNFCCardDirectly(cardData: PlugPagSimpleNFCData): PlugPagNFCResult = unsupported()
    override fun getNFCInfos(cardType: Int): PlugPagNFCInfosResult = unsupported()
    override fun apduCommand(command: ByteArray, dataLength: Int): PlugPagCmdExchangeResult = unsupported()
    override fun beep(beepData: PlugPagBeepData): Int = unsupported()
    override fun setLed(ledData: PlugPagLedData): Int = unsupported()
    /**
     * These expression bodies infer Nothing, which satisfies the Unit return of the interface.
     */
    override fun incrementNfcValue(blockNumber: Byte, blockValue: ByteArray) = unsupported()
    override fun decrementNfcValue(blockNumber: Byte, blockValue: ByteArray) = unsupported()
    override fun restoreAndTransferNfcValue(srcBlockNumber: Byte, destBlockNumber: Byte) = unsupported()
}

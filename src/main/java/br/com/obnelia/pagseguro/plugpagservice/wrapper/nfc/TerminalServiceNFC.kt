/*
 * Adapts each IWrapperNFC call to terminalLib, which comes from TerminalServiceOperation. The
 * imported to* extensions turn request objects into the library's forms, the library call runs,
 * and its result is mapped back either to a plain Int through toIntNFCResult or to a wrapper
 * result object. No state is kept here beyond what the base class holds, so each method is a
 * single round trip. The three value-block methods are the only ones that hand no result back.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.nfc

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.AppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCDetectRemoveCard
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNearFieldCardData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.base.TerminalServiceOperation
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagBeepData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagLedData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuth
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuthDirectly
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagSimpleNFCData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagCmdExchangeResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagNFCInfosResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagNFCInfosResultDirectly
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toBeep
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toIntNFCResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toNFCAuth
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toNFCAuthDirectly
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toNFCData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toNFCDetectRemoveCardData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toNFCSimpleData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toPlugPagCmdExchangeResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toPlugPagNFCInfosResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toPlugPagNFCInfosResultDirectly
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toPlugPagNFCResult

/**
 * Built by WrapperNFCFactory when it does not take the legacy path; context and appId go straight
 * to TerminalServiceOperation.
 */
class TerminalServiceNFC(context: Context, appId: AppIdentification) : TerminalServiceOperation(context, appId),
    IWrapperNFC {

    /**
     * Routes the one-argument overload to the default body in IWrapperNFC; the super<IWrapperNFC>
     * qualifier picks the interface's implementation rather than any in TerminalServiceOperation,
     * and the call may throw PlugPagException as declared.
     */
    @Throws(PlugPagException::class)
    override fun authNFCCardDirectly(authData: PlugPagNFCAuth): Int {
        return super<IWrapperNFC>.authNFCCardDirectly(authData)
    }

    override fun startNFCCardDirectly(): Int =
        terminalLib.startNFCCardDirectly().toIntNFCResult()

    override fun stopNFCCardDirectly(): Int =
        terminalLib.stopNFCCardDirectly().toIntNFCResult()

    override fun abortNFC(): PlugPagNFCResult =
        terminalLib.abortNFC().toPlugPagNFCResult()

    override fun detectNfcCardDirectly(cardType: Int, timeout: Int): PlugPagNFCInfosResultDirectly =
        terminalLib.detectNfcCardDirectly(cardType, timeout).toPlugPagNFCInfosResultDirectly()

    override fun detectNfcRemoveDirectly(detectRemove: PlugPagNFCDetectRemoveCard): Int =
        terminalLib.detectNfcRemoveDirectly(detectRemove.toNFCDetectRemoveCardData()).toIntNFCResult()

    /**
     * Despite the names, this method calls terminalLib.authNFCCardDirectly with the direct auth
     * data, while the two-argument authNFCCardDirectly below calls terminalLib.authNFCCard with a
     * timeout.
     */
    override fun justAuthNfcDirectly(plugPagNFCAuthDirectly: PlugPagNFCAuthDirectly): Int =
        terminalLib.authNFCCardDirectly(plugPagNFCAuthDirectly.toNFCAuthDirectly()).toIntNFCResult()

    override fun authNFCCardDirectly(authData: PlugPagNFCAuth, timeout: Int): Int =
        terminalLib.authNFCCard(authData.toNFCAuth(), timeout).toIntNFCResult()

    override fun readFromNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult =
        terminalLib.readFromNFCCard(cardData.toNFCData()).toPlugPagNFCResult()

    override fun writeToNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult =
        terminalLib.writeToNFCCard(cardData.toNFCData()).toPlugPagNFCResult()

    override fun writeToNFCCardDirectly(cardData: PlugPagSimpleNFCData): Int =
        terminalLib.writeToNFCCardDirectly(cardData.toNFCSimpleData()).toIntNFCResult()

    /**
     * Only the slot is sent, narrowed by toByte, which keeps the low 8 bits, so a slot of 256
     * would arrive as 0; the rest of cardData is not passed to the library.
     */
    override fun readNFCCardDirectly(cardData: PlugPagSimpleNFCData): PlugPagNFCResult =
        terminalLib.readNFCCardDirectly(cardData.slot.toByte()).toPlugPagNFCResult()

    override fun getNFCInfos(cardType: Int): PlugPagNFCInfosResult =
        terminalLib.getNFCCardInfo(cardType).toPlugPagNFCInfosResult()

    /**
     * The command and dataLength are passed unchanged, and the exchange reply is mapped to a
     * PlugPagCmdExchangeResult.
     */
    override fun apduCommand(command: ByteArray, dataLength: Int): PlugPagCmdExchangeResult =
        terminalLib.apduCommand(command, dataLength).toPlugPagCmdExchangeResult()

    override fun beep(beepData: PlugPagBeepData): Int =
        terminalLib.beep(beepData.toBeep()).toIntNFCResult()

    /**
     * Unlike beep, the LED value is passed as it is, with no conversion extension.
     */
    override fun setLed(ledData: PlugPagLedData): Int =
        terminalLib.setLed(ledData.led).toIntNFCResult()

    /**
     * This and the next two value-block operations return Unit, so whatever terminalLib returns is
     * not passed on to the caller.
     */
    override fun incrementNfcValue(blockNumber: Byte, blockValue: ByteArray) {
        terminalLib.incrementNfcValue(blockNumber, blockValue)
    }

    override fun decrementNfcValue(blockNumber: Byte, blockValue: ByteArray) {
        terminalLib.decrementNfcValue(blockNumber, blockValue)
    }

    override fun restoreAndTransferNfcValue(srcBlockNumber: Byte, destBlockNumber: Byte) {
        terminalLib.restoreAndTransferNfcValue(srcBlockNumber, destBlockNumber)
    }

}

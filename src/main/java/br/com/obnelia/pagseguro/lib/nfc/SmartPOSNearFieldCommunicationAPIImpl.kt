/*
 * Drives a terminal's NFC reader through an INFCManager and is exposed as a process-wide
 * singleton. The Android Context is pulled lazily from GlobalScope and then used to build the
 * manager, so neither is touched until the first NFC call. Start and close are guarded by hasNFC
 * and only log when contactless is unavailable, while sendAPDU and detectNFC go to the manager
 * without that check.
 */
package br.com.obnelia.pagseguro.lib.nfc

import android.content.Context
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.model.extension.hasContactless
import br.com.obnelia.pagseguro.plugpag.libterminal.nfc.INFCManager
import br.com.obnelia.pagseguro.plugpag.libterminal.nfc.NFCCardType
import br.com.obnelia.pagseguro.plugpag.libterminal.nfc.NFCManager
import br.com.obnelia.pagseguro.plugpag.libterminal.nfc.results.CardInfoResult
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlin.reflect.typeOf

internal class SmartPOSNearFieldCommunicationAPIImpl : INearFieldCommunicationAPI,
    ISmartPOSNearFieldCommunicationAPI {


    companion object {
        /**
         * PUBLICATION mode may run the initializer more than once under a race, but every caller
         * gets the single published instance.
         */
        private val singletonInstance by lazy(PUBLICATION) { SmartPOSNearFieldCommunicationAPIImpl() }
        fun getInstance(): INearFieldCommunicationAPI = singletonInstance
    }

    private val context: Context by lazy {
        // The anonymous subclass keeps the Context type as the key for the GlobalScope lookup.
        val injectType = object : FullInjectType<Context>(typeOf<Context>()) {}
        val context: Context = GlobalScope.getInstance(injectType.type) as Context
        context
    }

    private val nfcManager: INFCManager by lazy { NFCManager.getInstance(context) }

    override fun hasNFC() = hasContactless()

    override fun startNFC() {
        if (hasNFC()) {
            SmartLog.log("Starting NFC")
            nfcManager.start()
        } else {
            SmartLog.log("Doesn't have NFC")
        }
    }

    override fun closeNFC() {
        if (hasNFC()) {
            SmartLog.log("Closing NFC")
            nfcManager.close()
        } else {
            SmartLog.log("Doesn't have NFC")
        }
    }

    override fun sendAPDU(cid: Byte, command: ByteArray): ByteArray {
        SmartLog.log("Sending APDU command")
        return nfcManager.sendAPDUCommand(cid, command)
    }

    override fun detectNFC(timeout: Int): CardInfoResult {
        SmartLog.log("SmartPOSNearFieldCommunicationAPIImpl detectNFC")
        return nfcManager.detectCardDirectly(NFCCardType.ISO14443_AB, timeout)
    }

}

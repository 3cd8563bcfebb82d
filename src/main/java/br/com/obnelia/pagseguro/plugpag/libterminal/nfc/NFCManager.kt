/*
 * Implements INFCManager by forwarding each call to one TerminalLib built from the application
 * context and the app's package name, app version and library version. A single instance per
 * process is created lazily with double-checked locking.
 */
package br.com.obnelia.pagseguro.plugpag.libterminal.nfc

import android.content.Context
import br.com.obnelia.pagseguro.plugpag.BuildConfig
import br.com.obnelia.pagseguro.plugpag.libterminal.nfc.results.CardInfoResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.TerminalLib
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.TerminalServiceAppIdentification

/**
 * NFC do Smart POS pelas chamadas NFC da [TerminalLib] (leitura direta: liga o leitor, detecta o
 * cartão/celular, troca comandos APDU, desliga).
 */
class NFCManager private constructor(private val terminalLib: TerminalLib) : INFCManager {

    override fun start(): Int = terminalLib.startNFCCardDirectly()

    override fun close(): Int = terminalLib.stopNFCCardDirectly()

    /**
     * A null cmd in the terminal's reply becomes an empty array.
     */
    override fun sendAPDUCommand(cid: Byte, command: ByteArray): ByteArray =
        terminalLib.apduCommand(command, command.size).cmd ?: ByteArray(0)

    override fun detectCardDirectly(cardType: NFCCardType, timeout: Int): CardInfoResult {
        val info = terminalLib.detectNfcCardDirectly(cardType.value, timeout)
        // A null cid in the detection info becomes 0.
        return CardInfoResult(info.cid ?: 0)
    }

    companion object {
        /**
         * Volatile so a thread that sees the instance outside the lock also sees it fully built.
         */
        @Volatile
        private var instance: NFCManager? = null

        @JvmStatic
        fun getInstance(context: Context): NFCManager = instance ?: synchronized(this) {
            // Only the first call's context is used; later calls get the same instance whatever
            // context they pass.
            instance ?: NFCManager(TerminalLib(context.applicationContext, appIdentification(context)))
                .also { instance = it }
        }

        private fun appIdentification(context: Context) = TerminalServiceAppIdentification(
            context.packageName,
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            BuildConfig.LIB_VERSION
        )
    }
}

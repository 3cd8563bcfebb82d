/*
 * Exchanges APDUs with an ISO-DEP tag through the phone's NfcAdapter, using foreground dispatch.
 * getInstance stores the Activity and Context in the companion before the lazy singleton is
 * created, so the adapter lookup at construction sees that Context; later calls update them for
 * dispatch but not the adapter. startNFC routes tag-discovered intents back to the Activity and
 * closeNFC turns that off. The tag's IsoDep must be handed in through setIsoDep before sendAPDU
 * can reach it.
 */
package br.com.obnelia.pagseguro.lib.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlin.LazyThreadSafetyMode.PUBLICATION

internal class SmartphoneNearFieldCommunicationAPIImpl : INearFieldCommunicationAPI,
    ISmartphoneNearFieldCommunicationAPI {

    private var isoDep: IsoDep? = null

    /**
     * Read once at construction from the companion's context; null means the device has no NFC
     * adapter.
     */
    var nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)

    override fun hasNFC() = (nfcAdapter != null).also { SmartLog.log("hasNFC = $it") }

    override fun startNFC() {
        SmartLog.log("start NFC")
        if (hasNFC()) {
            if (nfcAdapter == null) {
                SmartLog.log("adapter null ")
                return
            }

            // Targeting the context's own class with SINGLE_TOP lets discovered-tag intents reach
            // the running instance instead of starting a new one.
            val intent = Intent(context, context?.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val applicationContext = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_MUTABLE
            )

            val filters = arrayOf(IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED))
            nfcAdapter?.enableForegroundDispatch(
                activity, applicationContext, filters, null
            )
        } else {
            SmartLog.log("Doesn't have NFC")
        }
    }

    override fun closeNFC() {
        if (hasNFC()) {
            SmartLog.log("Close NFC")
            nfcAdapter?.disableForegroundDispatch(activity)
        } else {
            SmartLog.log("Doesn't have NFC")
        }
    }

    override fun sendAPDU(command: ByteArray): ByteArray {
        SmartLog.log("sendAPDU")
        isoDep?.let {
            try {
                return it.transceive(command)
            } catch (e: Exception) {
                SmartLog.throwable(e)
                SmartLog.log("Falha ao envio comando Apdu =" + e.message)
            }
        }
        // Returned when no IsoDep is set or when transceive threw.
        return byteArrayOf()
    }

    fun setIsoDep(isoDep: IsoDep?) {
        SmartLog.log("set Iso dep")
        this.isoDep = isoDep
    }

    companion object {
        private var activity: Activity? = null
        private var context: Context? = null
        private val singletonInstance by lazy(PUBLICATION) { SmartphoneNearFieldCommunicationAPIImpl() }
        fun getInstance(activity: Activity, context: Context): INearFieldCommunicationAPI {
            this.activity = activity
            this.context = context
            return singletonInstance
        }
    }
}

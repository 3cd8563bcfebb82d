/*
 * Handles a tag tapped on a smartphone (not a Smartpos) during a Pix QR-code sale. It opens an
 * IsoDep channel, hands it to the NFC API, selects the wallet AID and sends the Pix URI, then
 * always closes the channel. sendApduCommand sends one command through the same API, logs it,
 * turns invalid responses into exceptions and reports the outcome to the metrics.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.lifecycle.viewModelScope
import br.com.obnelia.pagseguro.feature.taponpix.exception.PixNotConfiguredException
import br.com.obnelia.pagseguro.feature.taponpix.exception.SendAPDUException
import br.com.obnelia.pagseguro.feature.taponpix.metrics.TapOnPixMetrics
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos
import br.com.obnelia.pagseguro.lib.nfc.INearFieldCommunicationAPI
import br.com.obnelia.pagseguro.lib.nfc.SmartphoneNearFieldCommunicationAPIImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmartphoneTapOnPixViewModel(
    private val nfcApi: INearFieldCommunicationAPI,
    private val metrics: TapOnPixMetrics,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TapOnPixViewModel(nfcApi, metrics, dispatcher) {

    fun sendSmartphoneApdu(detectedTag: Tag) {
        // Any other device type or sale type ignores the tag entirely.
        if (!isSmartpos() && isQrCodeSalePix) {
            SmartLog.log("sendSmartphoneApdu SmartphoneTapOnPixViewModel")
            // The cast needs the smartphone implementation; any other implementation throws here,
            // before the coroutine and its try block start.
            val nearFieldCommunicationAPI = nfcApi as SmartphoneNearFieldCommunicationAPIImpl
            viewModelScope.launch(dispatcher) {
                var isoDep: IsoDep? = null
                try {
                    // IsoDep.get returns null for a tag without ISO-DEP, so the safe calls skip
                    // connecting and isApduExtended falls back to false.
                    isoDep = IsoDep.get(detectedTag)
                    isoDep?.connect()
                    isApduExtended = isoDep?.isExtendedLengthApduSupported() ?: false
                    // The channel is set on the API before the wallet AID and Pix URI steps below,
                    // which follow it in order.
                    nearFieldCommunicationAPI.setIsoDep(isoDep)
                    metrics.trackOnNFCIsDetected()
                    selectWalletAid()
                    sendPixUri(isPagbankWallet)
                } catch (exception: CancellationException) {
                    // Rethrown so that cancelling the coroutine isn't logged and shown as an error
                    // by the general catch.
                    throw exception
                } catch (exception: Exception) {
                    SmartLog.throwable(exception)
                    SmartLog.log("Exception Caught")
                    metrics.trackError(exception)
                    showErrorMessage()
                } finally {
                    // Runs after success, error or cancellation, so the tag connection is never
                    // left open.
                    isoDep?.close()
                }
            }
        }
    }

    override suspend fun startNFCOnSuccess() {
        SmartLog.log("Not yet implemented in Smartphone")
    }

    override suspend fun startNFCOnFinally() {
        SmartLog.log("Not yet implemented in Smartphone")
    }

    /**
     * A retry just restarts NFC through the inherited startNFC.
     */
    override fun internalOnRetryButtonClicked() {
        startNFC()
    }

    override suspend fun sendApduCommand(command: ByteArray) {
        val result = runCatching {
            SmartLog.log("Command: ${command.joinToString { "%02X".format(it) }}")
            metrics.trackAPDUCommand(command, isApduExtended)
            val nearFieldCommunicationAPI = nfcApi as SmartphoneNearFieldCommunicationAPIImpl
            val response = nearFieldCommunicationAPI.sendAPDU(command)
            SmartLog.log("APDU response: ${response.map { byte -> "%02X".format(byte) }}")
            // File not found maps to PixNotConfiguredException and any other invalid response maps
            // to SendAPDUException. runCatching captures both.
            if (!response.isValid()) {
                SmartLog.log("APDU command failed")
                if (response.isFileNotFound()) {
                    SmartLog.log("Check if Pix is configured on the wallet")
                    throw PixNotConfiguredException()
                } else {
                    throw SendAPDUException()
                }
            }
            response
        }
        result.onSuccess { metrics.trackAPDUCommandSuccess(it) }
        // Failures are logged and tracked, then rethrown so the caller's error handling still
        // runs.
        result.onFailure {
            SmartLog.throwable(it)
            SmartLog.log("Exception happened")
            metrics.trackError(it)
            throw it
        }
    }
}

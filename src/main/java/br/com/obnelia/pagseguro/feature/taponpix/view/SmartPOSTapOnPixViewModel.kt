package br.com.obnelia.pagseguro.feature.taponpix.view

import androidx.lifecycle.viewModelScope
import br.com.obnelia.pagseguro.feature.taponpix.exception.DetectNFCCardInfoNullException
import br.com.obnelia.pagseguro.feature.taponpix.exception.DetectNFCException
import br.com.obnelia.pagseguro.feature.taponpix.exception.PixNotConfiguredException
import br.com.obnelia.pagseguro.feature.taponpix.exception.SendAPDUException
import br.com.obnelia.pagseguro.feature.taponpix.metrics.TapOnPixMetrics
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.nfc.INearFieldCommunicationAPI
import br.com.obnelia.pagseguro.lib.nfc.SmartPOSNearFieldCommunicationAPIImpl
import br.com.obnelia.pagseguro.plugpag.libterminal.nfc.results.CardInfoResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmartPOSTapOnPixViewModel(
        private val nfcApi: INearFieldCommunicationAPI,
        private val metrics: TapOnPixMetrics,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO) :
        TapOnPixViewModel(nfcApi, metrics), ISmartPOSTapOnViewModel {

    private var cardInfo: CardInfoResult? = null

    var shouldRestart = true

    companion object {
        const val DELAYED_RESTART_IN_MILLIS = 5_000L

        // Timeout for waiting on a card in detectNFC
        const val RESTART_NFC_INTERVAL_IN_MILLIS = 300_000L
    }

    override fun restartNFCDelayed() {
        if (shouldRestart) {
            viewModelScope.launch(dispatcher) {
                SmartLog.log("Delaying nfc start")
                delay(DELAYED_RESTART_IN_MILLIS)
                startNFC()
            }
        }
    }

    override suspend fun startNFCOnSuccess() {
        cardInfo = detectNFC()
        SmartLog.log("onStartNFCOnSuccess - Card info is not null")
        metrics.trackOnNFCIsDetected()
        selectWalletAid()
        val isPagbankWallet = isPagbankWallet
        sendPixUri(isPagbankWallet)
    }

    override suspend fun startNFCOnFinally() {
        SmartLog.log("startNFCOnFinally - restart NFC")
        closeNFC()
        restartNFCDelayed()
    }

    override fun internalOnRetryButtonClicked() {
        SmartLog.log("Not yet implemented in SmartPOS")
    }

    fun detectNFC(): CardInfoResult{
        try {
            val nfcApi = nfcApi as SmartPOSNearFieldCommunicationAPIImpl
            return nfcApi.detectNFC(RESTART_NFC_INTERVAL_IN_MILLIS.toInt())
        } catch (exception: Throwable) {
            SmartLog.throwable(exception)
            SmartLog.log("Exception caught detecting NFC")
            SmartLog.log("Trying to get NFC information")
            SmartLog.log("After detectNFC")
            throw DetectNFCException()
        }
    }

    override suspend fun sendApduCommand(command: ByteArray) {
        SmartLog.log("Command: ${command.joinToString { String.format("%02X", it) }}")

        val isAidExtended = isApduExtended
        metrics.trackAPDUCommand(command, isAidExtended)
        val cardInfoResult = cardInfo ?: throw DetectNFCCardInfoNullException()
        val nfcApi = nfcApi as SmartPOSNearFieldCommunicationAPIImpl
        val response = nfcApi.sendAPDU(cardInfoResult.cid, command)
        SmartLog.log("APDU response: ${response.map { String.format("%02X", it) }}")

        if (response.isValid()) {
            metrics.trackAPDUCommandSuccess(response)
        } else {
            SmartLog.log("APDU command failed")

            if (response.isFileNotFound()) {
                SmartLog.log("Check if Pix is configured on the wallet")
                throw PixNotConfiguredException()
            }

            throw SendAPDUException()
        }
    }
}

/*
 * Drives an NFC exchange that sends a Pix QR code to a wallet, and reports failures to the screen
 * through errorAction and to metrics. startNFC opens NFC on a background dispatcher and hands
 * control to a subclass, which implements sendApduCommand and the success and finally hooks. The
 * shared helpers select a wallet AID and push the QR code as one extended APDU or as several short
 * ones. Flags set before startNFC decide whether NFC starts at all and how the code is sent.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.obnelia.pagseguro.feature.taponpix.enum_.WalletEnum
import br.com.obnelia.pagseguro.feature.taponpix.exception.DetectNFCException
import br.com.obnelia.pagseguro.feature.taponpix.exception.SelectWalletException
import br.com.obnelia.pagseguro.feature.taponpix.metrics.TapOnPixMetrics
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.nfc.INearFieldCommunicationAPI
import br.com.obnelia.pagseguro.lib.nfc.apdu.ApduObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class TapOnPixViewModel(
    private val nfcApi: INearFieldCommunicationAPI,
    private val metrics: TapOnPixMetrics,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) :
    ViewModel(), ITapOnPixViewModel {

    /**
     * Chooses the sendQRCode path; while false, the list of short commands is sent instead of the
     * single extended one.
     */
    protected var isApduExtended = false
    /**
     * Stays empty until setQRCode is called, and sendPixUri builds its messages from whatever it
     * holds.
     */
    protected var qrCode = ""
    /**
     * Reset by every selectWalletAid call; it is true only when the Google Pay select failed and
     * PagBank was tried.
     */
    protected var isPagbankWallet = false
    /**
     * Gate for startNFC: nothing starts unless setIsQrCodeSalePix(true) was called first.
     */
    protected var isQrCodeSalePix = false

    /**
     * Only ever set to WALLET_NOT_AVAILABLE_ERROR, through showErrorMessage.
     */
    private val _errorAction = MutableLiveData<TapOnPixErrorAction>()
    val errorAction: LiveData<TapOnPixErrorAction> = _errorAction

    @Throws(DetectNFCException::class, SelectWalletException::class)
    abstract suspend fun startNFCOnSuccess()
    abstract suspend fun startNFCOnFinally()

    /**
     * A throwable from nfcApi.startNFC or the subclass success hook is logged, shown as the wallet
     * error and tracked. startNFCOnFinally sits outside the try, so it runs after either path.
     */
    override fun startNFC() {
        if (!isQrCodeSalePix)
            return
        SmartLog.log("Starting NFC")
        SmartLog.log("StartNFC TapOnPixViewModel")
        viewModelScope.launch(dispatcher) {
            try {
                nfcApi.startNFC()
                startNFCOnSuccess()
            } catch (e: Throwable) {
                e.message
                SmartLog.throwable(e)
                SmartLog.log("Exception Caught in TapOnPixViewModel")
                showErrorMessage()
                metrics.trackError(e)
            }
            startNFCOnFinally()
        }
    }


    /**
     * Failures here are only logged; they reach neither the screen nor metrics.
     */
    override fun closeNFC() {
        SmartLog.log("closeNFC TapOnPixViewModel")
        viewModelScope.launch(dispatcher) {
            try {
                nfcApi.closeNFC()
            } catch (e: Throwable) {
                SmartLog.throwable(e)
                SmartLog.log("Exception Caught")
            }
        }
    }

    override fun hasNFC() = nfcApi.hasNFC()

    /**
     * If the cancel metric itself fails, that failure is sent to metrics.trackError.
     */
    override fun onCancel() {
        viewModelScope.launch(dispatcher) {
            try {
                metrics.trackOnCancel()
            } catch (e: Throwable) {
                e.message
                SmartLog.throwable(e)
                SmartLog.log("Exception Caught sending metric on cancel")
                metrics.trackError(e)
            }
        }
    }

    fun onActivityIsCreated() {
        viewModelScope.launch(dispatcher) { metrics.trackOnScreenIsOpen() }
    }

    fun setQRCode(qrcode: String) {
        this.qrCode = qrcode
    }

    fun setAppBindedName(name: String) = metrics.setAppBindedName(name)

    fun setAppBindedVersion(version: String) = metrics.setAppBindedVersion(version)

    fun setIdTransaction(idTransaction: String) = metrics.setIdTransaction(idTransaction)

    abstract suspend fun sendApduCommand(command: ByteArray)

    @Throws(SelectWalletException::class)
    protected suspend fun sendPixUri(isPagbank: Boolean) {
        try {
            SmartLog.log("Sending pix QrCode")
            if (isPagbank) {
                val qrCodeExtended = ApduObject.createPagbankPixMessage(qrCode)
                val qrCodeShort = ApduObject.createPagBankPixShortMessage(qrCode)
                sendQRCode(qrCodeExtended, qrCodeShort)
            } else {
                val qrCodeExtended = ApduObject.createPixNdefMessage(qrCode)
                val qrCodeShort = ApduObject.createPixNdefShortMessage(qrCode)
                sendQRCode(qrCodeExtended, qrCodeShort)
            }
        } catch (e: Throwable) {
            SmartLog.throwable(e)
            SmartLog.log("Unable to send PIX command")
            throw SelectWalletException()
        }
    }

    // Tries Google Pay first and falls back to the PagBank wallet
    @Throws(SelectWalletException::class)
    protected suspend fun selectWalletAid(): Boolean {
        var isSuccess: Boolean
        isPagbankWallet = false

        isSuccess = selectWallet(WalletEnum.GOOGLE_PAY)
        if (!isSuccess) {
            isPagbankWallet = true
            isSuccess = selectWallet(WalletEnum.PAGBANK)
        }
        // The method either returns true or throws; false is never returned.
        if (!isSuccess)
            throw SelectWalletException()
        return isSuccess
    }

    private suspend fun selectWallet(wallet: WalletEnum): Boolean {
        SmartLog.log("Selecting wallet: $wallet")
        val message = when (wallet) {
            WalletEnum.GOOGLE_PAY -> {
                SmartLog.log("Sending google pay select command")
                ApduObject.createSelectAidGooglePay()
            }
            WalletEnum.PAGBANK -> {
                SmartLog.log("Sending Pagbank select command")
                ApduObject.createSelectAidPagbank()
            }
        }
        // The wallet-select metric is recorded only on success. A failed select is swallowed by
        // sendCommandAndCheckIfWorked, so it is never tracked as an error.
        return sendCommandAndCheckIfWorked(message).also { isSuccess ->
            if (isSuccess) {
                metrics.trackWalletSelect(wallet)
            }
        }
    }

    /**
     * Any throwable from the subclass send becomes false, which selectWallet reads as "wallet not
     * present".
     */
    private suspend fun sendCommandAndCheckIfWorked(command: ByteArray): Boolean {
        return try {
            sendApduCommand(command)
            true
        } catch (e: Throwable) {
            false
        }
    }

    private suspend fun sendQRCode(
        extendedCommand: ByteArray,
        shortCommand: List<ByteArray>,
    ) {
        if (isApduExtended) {
            sendApduCommand(extendedCommand)
        } else {
            // Hex text is built only for the log; for example, the bytes 0x0A and 0xFF become "0A,
            // FF".
            shortCommand.map { itArray ->
                itArray.joinToString(transform = {
                    String.format("%02X", it)
                })
            }.also {
                SmartLog.log("Pix command: $it}")
            }
            // Commands go out in list order, each awaited; if one throws, the rest are not sent
            // and the error propagates to sendPixUri.
            shortCommand.forEachIndexed { index, message ->
                SmartLog.log("sending message ${index + 1} of ${shortCommand.size}")
                sendApduCommand(message)
            }
        }
    }

    fun setIsQrCodeSalePix(value: Boolean) {
        isQrCodeSalePix = value
    }

    /**
     * The metric runs in its own coroutine, so the subclass retry starts without waiting for it.
     */
    fun onRetryButtonClicked() {
        viewModelScope.launch(dispatcher) { metrics.trackOnRetryTapOnPix() }
        internalOnRetryButtonClicked()
    }

    protected abstract fun internalOnRetryButtonClicked()

    /**
     * The switch to Main is needed because LiveData.value may only be set on the main thread.
     */
    protected suspend fun showErrorMessage() {
        withContext(Dispatchers.Main) {
            _errorAction.value = TapOnPixErrorAction.WALLET_NOT_AVAILABLE_ERROR
        }
    }

}

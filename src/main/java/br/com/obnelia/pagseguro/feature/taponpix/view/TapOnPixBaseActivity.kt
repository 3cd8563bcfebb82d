/*
 * Base activity for the Tap on Pix screens that creates either the SmartPOS or the smartphone NFC
 * view model, depending on isSmartpos(). It forwards screen inputs such as the QR code, the app
 * name and version and button clicks to that view model. NFC is started in onResume and closed in
 * onPause. Error actions from the view model reach whatever listener a subclass last registered.
 * The view model is built lazily on first access, which happens in onCreate, so every later call
 * uses that same instance.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.metrics.v2.MetricAPI
import br.com.obnelia.pagseguro.lib.model.extension.isSK800
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos
import br.com.obnelia.pagseguro.lib.nfc.SmartPOSNearFieldCommunicationAPIImpl
import br.com.obnelia.pagseguro.lib.nfc.SmartphoneNearFieldCommunicationAPIImpl

open class TapOnPixBaseActivity : AppCompatActivity() {
    /**
     * Starts as a no-op, so errors emitted before a subclass registers a listener are dropped.
     */
    private var errorListener: (Int) -> Unit = {}
    /**
     * ViewModelProvider returns the same instance for this activity across configuration changes,
     * so the factory's NFC API is only used the first time.
     */
    private val viewModel: TapOnPixViewModel by lazy {
        if (isSmartpos()) {
            getSmartPosViewModel()
        } else {
            getSmartphoneViewModel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer reads errorListener at each emission, so a listener set after onCreate
        // still receives later errors.
        viewModel.errorAction.observe(this) { action ->
            errorListener(action.errorCode)
        }
    }

    override fun onNewIntent(intent: Intent) {
        SmartLog.log("NFC caiu")
        super.onNewIntent(intent)
        // Only smartphones read the tag from the intent. The cast holds because the lazy
        // initializer uses the same isSmartpos() check.
        if (!isSmartpos()) {
            intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)?.let { tag ->
                (viewModel as SmartphoneTapOnPixViewModel).sendSmartphoneApdu(tag)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.startNFC()
    }

    override fun onPause() {
        super.onPause()
        SmartLog.log("Closing NFC")
        // shouldRestart is cleared before closeNFC runs, so the SmartPOS view model already sees
        // false while closing.
        if (viewModel::class.java.name == SmartPOSTapOnPixViewModel::class.java.name) {
            SmartLog.log("Updating shouldRestart")
            (viewModel as SmartPOSTapOnPixViewModel).shouldRestart = false
        }
        viewModel.closeNFC()
    }

    protected fun setQRCodeErrorListener(listener: (Int) -> Unit) {
        errorListener = listener
    }

    fun trackOnTapOnPixScreenIsCreated() {
        viewModel.onActivityIsCreated()
    }

    fun setQrCode(qrCode: String) {
        viewModel.setQRCode(qrCode)
    }

    fun setAppBindedName(name: String) {
        viewModel.setAppBindedName(name)
    }

    fun setAppBindedVersion(version: String) {
        viewModel.setAppBindedVersion(version)
    }

    fun setIdTransaction(idTransaction: String) {
        viewModel.setIdTransaction(idTransaction)
    }

    fun onRetryButtonClicked() {
        viewModel.onRetryButtonClicked()
    }

    fun onCancelButtonClicked() {
        viewModel.onCancel()
    }

    fun setIsQrCodeSalePix(value: Boolean) {
        viewModel.setIsQrCodeSalePix(value)
    }

    /**
     * Both conditions must hold: the view model reports NFC, and the device is not isSK800().
     */
    fun shouldShowPIXNFC() = viewModel.hasNFC() && !isSK800()

    private fun getSmartPosViewModel(): TapOnPixViewModel {
        val smartPosViewModelFactory = SmartPOSTapOnPixViewModelFactory(
            SmartPOSNearFieldCommunicationAPIImpl.getInstance(),
            MetricAPI.getInstance()
        )
        return ViewModelProvider(
            this,
            smartPosViewModelFactory
        )[SmartPOSTapOnPixViewModel::class.java]
    }

    /**
     * The smartphone NFC API receives this activity for both of its arguments.
     */
    private fun getSmartphoneViewModel(): TapOnPixViewModel {
        val smartphoneViewModelFactory = SmartphoneTapOnPixViewModelFactory(
            SmartphoneNearFieldCommunicationAPIImpl.getInstance(
                this,
                this
            ),
            MetricAPI.getInstance()
        )
        return ViewModelProvider(
            this,
            smartphoneViewModelFactory
        )[SmartphoneTapOnPixViewModel::class.java]
    }
}

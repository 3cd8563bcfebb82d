/*
 * Shows a full-screen QR code for activation, refund or payment and turns the user's cancel,
 * manual-entry, wait and retry choices into calls on externally supplied listeners. A caller first
 * gets an Intent from newInstance, which also stores the listeners, latch, style and callback in
 * companion fields. On launch, initComponents reads the extras, fills one of four sub-layouts
 * (common, payment, NFC, small NFC) and sets up its buttons. It then releases the latch. The
 * activity ends either through close(status), which records a status first, or through onPause
 * with the status still -1, which is reported as a cancellation.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import br.com.obnelia.pagseguro.feature.taponpix.view.TapOnPixBaseActivity
import br.com.obnelia.pagseguro.lib.commonui.common.model.PlugPagStyleData
import br.com.obnelia.pagseguro.lib.commonui.databinding.ActivityQrCodeBinding
import br.com.obnelia.pagseguro.lib.commonui.qrcode.callback.CommonUICallback
import br.com.obnelia.pagseguro.lib.commonui.qrcode.common.FormatCurrency
import br.com.obnelia.pagseguro.lib.commonui.qrcode.common.QrCodeSaleMethod
import br.com.obnelia.pagseguro.lib.commonui.qrcode.common.QrCodeType
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.model.extension.getPixNFCDrawable
import br.com.obnelia.pagseguro.lib.model.extension.hasPhysicalKeyboard
import br.com.obnelia.pagseguro.lib.model.extension.isSmallLayout
import br.com.obnelia.pagseguro.plugpag.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget

import java.util.concurrent.CountDownLatch

class QrCodeActivity : TapOnPixBaseActivity(), QrCodeContract.View {

    /**
     * Inflated lazily on first access; initComponents touches it first through setContentView, so
     * every later view lookup uses the same inflated tree.
     */
    private val binding: ActivityQrCodeBinding by lazy {
        ActivityQrCodeBinding.inflate(layoutInflater)
    }

    /**
     * Holds the dialog while it is open. A non-null value makes cancel() do nothing further, and
     * both dialog callbacks set it back to null so the next cancel builds a fresh dialog.
     */
    private var cancelDialog: QRCodeCancelDialog? = null
    /**
     * Amount in hundredths of the currency unit, as read from EXTRA_DATA_VALUE; it is divided by
     * TO_DOUBLE_OPERATOR_VALUE before formatting.
     */
    private var value: Int = DEFAULT_NO_AMOUNT
    private var qrCodeType: QrCodeType = QrCodeType.QR_CODE_TECH_ACTIVATION
    private var qrCodeSaleMethod: QrCodeSaleMethod = QrCodeSaleMethod.QR_CODE_SALE_ELO
    /**
     * -1 means no explicit close status. onPause fires cancelListener only while it is still -1,
     * so close(status) and the NFC Pix path (which sets 0) stop the pause from counting as a
     * cancel.
     */
    private var returnStatus: Int = -1
    /**
     * Both flags are computed here from the defaults (tech activation, ELO), so they start false.
     * initComponents recomputes them from the extras, and every reader runs after that.
     */
    private var isPaymentQrCode = qrCodeType == QrCodeType.QR_CODE_PAYMENT_TRANSACTION
    private var isQrCodeSaleMethodPix = qrCodeSaleMethod == QrCodeSaleMethod.QR_CODE_SALE_PIX

    companion object {
        private const val TAG = "QrCodeActivity"

        private const val EXTRA_DATA_QR_CODE_STRING = "EXTRA_DATA_QR_CODE_STRING"
        private const val EXTRA_DATA_VALUE = "EXTRA_DATA_VALUE"
        private const val EXTRA_STYLE_DATA = "EXTRA_STYLE_DATA"
        private const val EXTRA_QR_CODE_TYPE = "EXTRA_QR_CODE_TYPE"
        private const val EXTRA_QR_CODE_SALE_METHOD = "EXTRA_QR_CODE_SALE_METHOD"
        private const val EXTRA_APP_BINDED_NAME = "EXTRA_BINDED_NAME"
        private const val EXTRA_APP_BINDED_VERSION = "EXTRA_BINDED_VERSION"
        private const val EXTRA_ID_TRANSACTION = "EXTRA_ID_TRANSACTION"
        private const val DEFAULT_NO_AMOUNT = 0

        /**
         * Kept in the companion because the cancel dialog is built from this copy; the Intent
         * extra with the same style is used only by setStyle.
         */
        private var styleData: PlugPagStyleData? = null
        /**
         * Released in the finally block of initComponents, so a thread waiting on it resumes even
         * when setup throws.
         */
        private var countDownLatch: CountDownLatch? = null
        /**
         * Must be assigned through newInstance before the activity pauses or cancels. Reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        lateinit var cancelListener: CancelListener
        var manualActivationListener: ManualActivationListener? = null
        var waitForPaymentListener: WaitForPaymentListener? = null

        private const val TO_DOUBLE_OPERATOR_VALUE: Double = 100.0

        /**
         * Set in initComponents and cleared in close(status); the static close methods reach the
         * running activity through it.
         */
        @JvmStatic
        var instance: QrCodeActivity? = null

        var uiCallback: CommonUICallback? = null

        fun newInstance(
            context: Context,
            qrCodeData: String,
            plugPagStyleData: PlugPagStyleData? = null,
            type: QrCodeType? = null,
            value: Int = DEFAULT_NO_AMOUNT,
            latch: CountDownLatch? = null,
            onCancelListener: CancelListener,
            manualListener: ManualActivationListener? = null,
            waitForPayment: WaitForPaymentListener? = null,
            commonUICallback: CommonUICallback,
            qrCodeSaleMethod: QrCodeSaleMethod? = QrCodeSaleMethod.QR_CODE_SALE_ELO,
            appBindedName: String = "",
            appBindedVersion: String = "",
            transactionId: String = ""
        ): Intent {
            // The listeners and callback cannot travel in the Intent, so they are stored
            // statically here and read by whichever instance starts next; a second call overwrites
            // the first caller's listeners.
            countDownLatch = latch
            cancelListener = onCancelListener
            manualActivationListener = manualListener
            waitForPaymentListener = waitForPayment
            uiCallback = commonUICallback
            styleData = plugPagStyleData
            return Intent(context, QrCodeActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start this screen. CLEAR_TASK removes any
                // earlier activity in the task, and EXCLUDE_FROM_RECENTS keeps the screen out of
                // the recents list.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                putExtra(EXTRA_DATA_QR_CODE_STRING, qrCodeData)
                putExtra(EXTRA_STYLE_DATA, plugPagStyleData)
                putExtra(EXTRA_QR_CODE_TYPE, type)
                putExtra(EXTRA_QR_CODE_SALE_METHOD, qrCodeSaleMethod)
                putExtra(EXTRA_DATA_VALUE, value)
                putExtra(EXTRA_APP_BINDED_NAME, appBindedName)
                putExtra(EXTRA_APP_BINDED_VERSION, appBindedVersion)
                putExtra(EXTRA_ID_TRANSACTION, transactionId)
            }
        }

        /**
         * Closes with status -1, which onPause then treats as a cancellation and reports to
         * cancelListener.
         */
        fun close() {
            close(-1)
        }

        @JvmStatic
        fun close(status: Int) {
            instance?.apply {
                // Below API 26 the slide-up/slide-down transition is set explicitly before
                // finishing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    overridePendingTransition(
                        R.anim.slide_up,
                        R.anim.slide_down
                    )
                }
                returnStatus = status
                finish()
                instance = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SmartLog.log("CommonUI onCreate")
        initComponents()
        // Called after initComponents so the base class gets the recomputed Pix flag rather than
        // its construction-time false.
        setIsQrCodeSalePix(isQrCodeSaleMethodPix)
        uiCallback?.onActivityCreated()
        // An error reported through this hook swaps the NFC layout to its error group; the retry
        // button wired in setupButtons swaps it back.
        setQRCodeErrorListener {
            showNFCErrorMessage()
        }
    }

    /**
     * Success and error groups are kept mutually exclusive: exactly one is visible at a time.
     */
    private fun showNFCContent() {
        with(binding.nfcPaymentLayout) {
            nfcSuccessContentGroup.visibility = View.VISIBLE
            nfcErrorContentGroup.visibility = View.GONE
        }
    }

    private fun showNFCErrorMessage() {
        with(binding.nfcPaymentLayout) {
            nfcSuccessContentGroup.visibility = View.GONE
            nfcErrorContentGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Only non-null colours are applied, and only to views in the common layout; the payment and
     * NFC layouts keep their XML styling. The callback is notified afterwards in every case.
     */
    override fun setStyle(styleData: PlugPagStyleData) {
        styleData.headTextColor?.let {
            binding.commonLayout.tvTitle.setTextColor(it)
        }
        styleData.headBackgroundColor?.let {
            binding.commonLayout.tvTitle.setBackgroundColor(it)
        }
        styleData.contentTextValue1Color?.let {
            binding.commonLayout.tvValue.setTextColor(it)
        }
        styleData.contentTextColor?.let {
            binding.commonLayout.tvLoadingMessage.setTextColor(it)
        }
        styleData.positiveButtonTextColor?.let {
            binding.commonLayout.btnEnterCode.setTextColor(it)
        }
        styleData.positiveButtonBackground?.let {
            binding.commonLayout.btnEnterCode.setBackgroundColor(it)
        }
        styleData.negativeButtonTextColor?.let {
            binding.commonLayout.btnCancel.setTextColor(it)
        }
        styleData.negativeButtonBackground?.let {
            binding.commonLayout.btnCancel.setBackgroundColor(it)
        }
        uiCallback?.onPlugPagStyleChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports closure on every destroy, including one caused by close().
        uiCallback?.onActivityClosed()
    }

    private fun initComponents() {
        try {
            // Published before anything else so close() can reach this activity even if a later
            // step throws.
            instance = this
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            setContentView(binding.root)
            // When the Intent carries no extras, the defaults remain and value stays 0.
            intent.extras?.apply {
                // A missing or null extra makes getSerializable return null, so the elvis falls
                // back to tech activation and ELO.
                qrCodeType = getSerializable(EXTRA_QR_CODE_TYPE) as QrCodeType?
                    ?: QrCodeType.QR_CODE_TECH_ACTIVATION

                qrCodeSaleMethod =
                    getSerializable(EXTRA_QR_CODE_SALE_METHOD) as QrCodeSaleMethod?
                        ?: QrCodeSaleMethod.QR_CODE_SALE_ELO

                isPaymentQrCode = qrCodeType == QrCodeType.QR_CODE_PAYMENT_TRANSACTION
                // Pix only counts when the NFC Pix screen is also allowed; for example Pix with
                // shouldShowPIXNFC() false takes the plain payment QR path.
                isQrCodeSaleMethodPix =
                    qrCodeSaleMethod == QrCodeSaleMethod.QR_CODE_SALE_PIX && shouldShowPIXNFC()

                // The QR string is sent both to the view chosen for this mode and to the base
                // class through setQrCode.
                getString(EXTRA_DATA_QR_CODE_STRING)?.let {
                    if (isPaymentQrCode && isQrCodeSaleMethodPix) {
                        handleNfcQRCode(it)
                    } else {
                        handleCommonQRCode(it)
                    }
                    setQrCode(it)
                }

                getString(EXTRA_APP_BINDED_NAME)?.let {
                    setAppBindedName(it)
                }

                getString(EXTRA_APP_BINDED_VERSION)?.let {
                    setAppBindedVersion(it)
                }

                getSerializable(EXTRA_STYLE_DATA)?.let {
                    setStyle(it as PlugPagStyleData)
                }

                getString(EXTRA_ID_TRANSACTION)?.let {
                    setIdTransaction(it)
                }

                // Bundle.getInt returns 0 when the key is missing, which equals DEFAULT_NO_AMOUNT
                // and hides the amount.
                value = getInt(EXTRA_DATA_VALUE)
            }

            // customizeQrCodeActivity fills texts and visibilities first;
            // handleQRCodeWithPixLayout runs last, so its visibility choices and cancel listeners
            // decide the final screen.
            setupButtons()
            customizeQrCodeActivity()
            handleQRCodeWithPixLayout()
        } catch (exception: RuntimeException) {
            exception.message?.let {
                SmartLog.tag(TAG)
                SmartLog.level(Log.ERROR)
                SmartLog.log(it)
                uiCallback?.onError(it)
            }
        } finally {
            countDownLatch?.countDown()
        }
    }

    /**
     * The QR goes to the NFC views when the Pix NFC screen is allowed, otherwise to the payment
     * layout's QR view.
     */
    private fun handleNfcQRCode(qrCode: String) {
        if (shouldShowPIXNFC()) {
            setNfcQRCode(qrCode)
        } else {
            binding.paymentLayout.paymentQrCodeView.setQRCode(qrCode)
        }
    }

    private fun setNfcQRCode(qrCode: String) {
        if (isSmallLayout()) {
            binding.nfcPaymentSmallLayout.qrCodeViewNfc.setQRCode(qrCode)
        } else {
            binding.nfcPaymentLayout.qrCodeViewNfc.setQRCode(qrCode)
        }
    }

    private fun handleCommonQRCode(qrCode: String) {
        binding.commonLayout.qrCodeView.setQRCode(qrCode)
    }

    /**
     * Selects which layout becomes visible and which buttons call cancel(); only the common layout
     * gets the manual-activation button.
     */
    private fun handleQRCodeWithPixLayout() {
        if (isPaymentQrCode && isQrCodeSaleMethodPix) {
            configureNFCComponents()
        } else {
            handleVisibilityCommonLayout()
            setCommonCancelListeners()
        }
    }

    private fun configureNFCComponents() {
        if (shouldShowPIXNFC()) {
            trackOnTapOnPixScreenIsCreated()
            configureLayoutForSize()
        } else {
            handleVisibilityQRCodeLayout()
            setQRCodeCancelListeners()
        }
    }

    /**
     * isSmallLayout() chooses between the two NFC layouts, and each gets its own pair of cancel
     * and close buttons.
     */
    private fun configureLayoutForSize() {
        if (isSmallLayout()) {
            handleVisibilityNFCSmallLayout()
            setSmallNFCCancelListeners()
        } else {
            handleVisibilityNFCLayout()
            setNFCCancelListeners()
        }
    }

    /**
     * The small NFC layout is the only branch that hides the three others explicitly; the other
     * visibility helpers leave the small layout's state unchanged.
     */
    private fun handleVisibilityNFCSmallLayout() {
        binding.commonLayout.root.visibility = View.GONE
        binding.nfcPaymentLayout.root.visibility = View.GONE
        binding.paymentLayout.root.visibility = View.GONE
        binding.nfcPaymentSmallLayout.root.visibility = View.VISIBLE
    }

    private fun handleVisibilityNFCLayout() {
        binding.commonLayout.root.visibility = View.GONE
        binding.nfcPaymentLayout.root.visibility = View.VISIBLE
        binding.paymentLayout.root.visibility = View.GONE
    }

    private fun handleVisibilityQRCodeLayout() {
        binding.commonLayout.root.visibility = View.GONE
        binding.nfcPaymentLayout.root.visibility = View.GONE
        binding.paymentLayout.root.visibility = View.VISIBLE
    }

    private fun handleVisibilityCommonLayout() {
        binding.commonLayout.root.visibility = View.VISIBLE
        binding.nfcPaymentLayout.root.visibility = View.GONE
        binding.paymentLayout.root.visibility = View.GONE
    }

    private fun setSmallNFCCancelListeners() {
        binding.nfcPaymentSmallLayout.btnCancelNfc.setOnClickListener { cancel() }
        binding.nfcPaymentSmallLayout.btnClose.setOnClickListener { cancel() }
    }

    private fun setNFCCancelListeners() {
        binding.nfcPaymentLayout.btnCancelNfc.setOnClickListener { cancel() }
        binding.nfcPaymentLayout.btnClose.setOnClickListener { cancel() }
    }

    private fun setQRCodeCancelListeners() {
        binding.paymentLayout.btnPaymentCancel.setOnClickListener { cancel() }
        binding.paymentLayout.btnPaymentClose.setOnClickListener { cancel() }
    }

    private fun setCommonCancelListeners() {
        binding.commonLayout.btnCancel.setOnClickListener { cancel() }
        binding.commonLayout.btnEnterCode.setOnClickListener { manualActivation() }
    }

    /**
     * Sets the title, value and subtitle visibility, message and button labels for each QR type.
     * Only PAGBANK hides the progress bar and shows the enter-code button.
     */
    private fun customizeQrCodeActivity() {
        when (qrCodeType) {
            QrCodeType.QR_CODE_TECH_ACTIVATION -> {
                customizeView(
                    R.string.commonui_qrcode_title,
                    View.GONE,
                    View.GONE
                )
                binding.commonLayout.tvLoadingMessage.setText(R.string.commonui_wait_qr_code_confirmation)
                binding.commonLayout.btnCancel.setText(R.string.commonui_cancel)
            }

            QrCodeType.QR_CODE_PAGBANK -> {
                customizeView(
                    R.string.commonui_pagbank_activation_title,
                    View.GONE,
                    View.VISIBLE
                )
                binding.commonLayout.tvLoadingMessage.setText(R.string.commonui_press_enter_code_to_manual_activation)
                binding.commonLayout.tvLoadingMessage.typeface = Typeface.DEFAULT
                binding.commonLayout.progressQrCode.visibility = View.GONE
                binding.commonLayout.btnCancel.setText(R.string.commonui_back)
                binding.commonLayout.btnEnterCode.visibility = View.VISIBLE
            }

            QrCodeType.QR_CODE_REFUND_TRANSACTION -> {
                customizeView(
                    R.string.commonui_refund_transaction_title,
                    View.GONE,
                    View.GONE
                )
                binding.commonLayout.tvLoadingMessage.setText(R.string.commonui_wait_refund_confirmation)
                binding.commonLayout.btnCancel.setText(R.string.commonui_cancel_sale)
            }

            QrCodeType.QR_CODE_PAYMENT_TRANSACTION -> {
                // The common layout is hidden up front for payments; customizeView and
                // handlePaymentQRCode then fill the payment or NFC layout instead.
                binding.commonLayout.root.visibility = View.GONE
                customizeView(
                    if (isQrCodeSaleMethodPix) {
                        R.string.commonui_pix
                    } else {
                        R.string.commonui_request_the_reading_of_the_code_below
                    },
                    if (value > DEFAULT_NO_AMOUNT) View.VISIBLE else View.GONE,
                    if (isQrCodeSaleMethodPix) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
                handlePaymentQRCode()
            }
        }
    }

    private fun handlePaymentQRCode() {
        if (isPaymentQrCode) {
            setQRCodeCustomization()
        } else {
            configureCommonLayoutCustomization()
        }
    }

    private fun setQRCodeCustomization() {
        if (shouldShowPIXNFC() && isQrCodeSaleMethodPix) {
            // The NFC Pix screen sets status 0 so that pausing it does not trigger cancelListener;
            // the other modes keep -1.
            returnStatus = 0
            configureNFCPixQRCode()
        } else {
            configureDefaultQRCode()
        }
    }

    private fun configureNFCPixQRCode() {
        if (isSmallLayout()) {
            configureSmallNFCLayout()
        } else {
            configureNFCLayout()
        }
    }

    private fun configureSmallNFCLayout(): ViewTarget<ImageView, Drawable> {
        binding.paymentLayout.root.visibility = View.GONE
        binding.nfcPaymentSmallLayout.root.visibility = View.VISIBLE
        // With a physical keyboard the on-screen cancel is hidden; the back key handled in
        // dispatchKeyEvent cancels instead.
        if (hasPhysicalKeyboard()) {
            binding.nfcPaymentSmallLayout.btnCancelNfc.visibility = View.GONE
        } else {
            binding.nfcPaymentSmallLayout.btnCancelNfc.setText(R.string.commonui_cancel_sale)
        }
        // The cents amount becomes a Double before formatting; for example 1050 / 100.0 = 10.5.
        binding.nfcPaymentSmallLayout.tvValueNfc.text = FormatCurrency.formatMonetaryValue(
            value / TO_DOUBLE_OPERATOR_VALUE
        )
        // Glide loads the NFC animation drawable into the image view and binds the load to this
        // activity's lifecycle.
        return Glide.with(this)
            .load(getPixNFCDrawable(applicationContext))
            .into(binding.nfcPaymentSmallLayout.nfcGif)
    }

    private fun configureNFCLayout(): ViewTarget<ImageView, Drawable> {
        binding.paymentLayout.root.visibility = View.GONE
        binding.nfcPaymentLayout.root.visibility = View.VISIBLE
        binding.nfcPaymentLayout.btnCancelNfc.setText(R.string.commonui_cancel_sale)
        binding.nfcPaymentLayout.tvValueNfc.text = FormatCurrency.formatMonetaryValue(
            value / TO_DOUBLE_OPERATOR_VALUE
        )
        return Glide.with(this)
            .load(getPixNFCDrawable(applicationContext))
            .into(binding.nfcPaymentLayout.nfcGif)
    }

    private fun configureDefaultQRCode() {
        binding.nfcPaymentLayout.root.visibility = View.GONE
        binding.paymentLayout.root.visibility = View.VISIBLE
        binding.paymentLayout.btnPaymentCancel.setText(R.string.commonui_cancel_sale)
        binding.paymentLayout.tvPaymentValue.text =
            FormatCurrency.formatMonetaryValue(value / TO_DOUBLE_OPERATOR_VALUE)
    }

    private fun configureCommonLayoutCustomization() {
        binding.commonLayout.root.visibility = View.VISIBLE
        binding.commonLayout.tvLoadingMessage.setText(R.string.commonui_wait_payment_confirmation)
        binding.commonLayout.btnCancel.setText(R.string.commonui_cancel_sale)
        binding.commonLayout.tvValue.text =
            FormatCurrency.formatMonetaryValue(value / TO_DOUBLE_OPERATOR_VALUE)
    }

    /**
     * Routes the title and visibilities to the layout that will be shown. Payment layouts always
     * show their subtitle, so subtitleVisibility only applies to the common layout.
     */
    private fun customizeView(title: Int, valueVisibility: Int, subtitleVisibility: Int) {
        if (isPaymentQrCode) {
            handlePaymentQrCode(title, valueVisibility)
        } else {
            setQRCodeCommonLayout(
                title,
                valueVisibility,
                subtitleVisibility
            )
        }
    }

    private fun handlePaymentQrCode(title: Int, valueVisibility: Int) {
        if (shouldShowPIXNFC() && isQrCodeSaleMethodPix) {
            handleNFCPixLayout(title, valueVisibility)
        } else {
            setQRCodePaymentLayout(title, valueVisibility)
        }
    }

    private fun handleNFCPixLayout(title: Int, valueVisibility: Int) {
        if (isSmallLayout()) {
            setSmallNFCPaymentLayout(
                title,
                valueVisibility
            )
        } else {
            setNFCPaymentLayout(title, valueVisibility)
        }
    }

    private fun setSmallNFCPaymentLayout(title: Int, valueVisibility: Int) {
        binding.nfcPaymentSmallLayout.tvTitleNfc.setText(title)
        binding.nfcPaymentSmallLayout.tvValueNfc.visibility = valueVisibility
        binding.nfcPaymentSmallLayout.tvSubtitleNfc.visibility = View.VISIBLE
    }

    private fun setNFCPaymentLayout(title: Int, valueVisibility: Int) {
        binding.nfcPaymentLayout.tvTitleNfc.setText(title)
        binding.nfcPaymentLayout.tvValueNfc.visibility = valueVisibility
        binding.nfcPaymentLayout.tvSubtitleNfc.visibility = View.VISIBLE
    }

    private fun setQRCodePaymentLayout(title: Int, valueVisibility: Int) {
        binding.paymentLayout.tvPaymentTitle.setText(title)
        binding.paymentLayout.tvPaymentValue.visibility = valueVisibility
        binding.paymentLayout.tvPaymentSubtitle.visibility = View.VISIBLE
    }

    private fun setQRCodeCommonLayout(title: Int, valueVisibility: Int, subtitleVisibility: Int) {
        binding.commonLayout.tvTitle.setText(title)
        binding.commonLayout.tvValue.visibility = valueVisibility
        binding.commonLayout.tvSubtitle.visibility = subtitleVisibility
    }

    /**
     * Back never finishes the activity directly; it goes through the same cancel path as the
     * buttons.
     */
    override fun onBackPressed() {
        cancel()
    }

    override fun onPause() {
        super.onPause()
        // Any open dialog is dropped before the status check, so no dialog reference outlives the
        // paused screen.
        dismissCancelDialog()
        // Leaving the screen without an explicit close status counts as a cancellation
        if (returnStatus == -1) {
            cancelListener.onCancel()
        }
    }

    override fun onResume() {
        super.onResume()
        SmartLog.log("onResume $TAG")
    }

    /**
     * With a physical keyboard every key-up event is consumed: back cancels and any other key is
     * ignored. Key-down events, and all events without a keyboard, go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (hasPhysicalKeyboard() && event != null && event.action == KeyEvent.ACTION_UP) {
            SmartLog.tag(TAG)
            SmartLog.log("Physical keyboard detected")
            return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                SmartLog.tag(TAG)
                SmartLog.log("Cancel keyboard pressed. Canceling QR Code.")
                cancel()
                true
            } else {
                SmartLog.tag(TAG)
                SmartLog.log("Keyboard event handled")
                true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    private fun cancel() {
        uiCallback?.onCancelClick()
        // Activation screens cancel at once. Refund and payment screens ask for confirmation
        // first, through a dialog that can end in a cancel or a wait for payment.
        if (qrCodeType == QrCodeType.QR_CODE_TECH_ACTIVATION || qrCodeType == QrCodeType.QR_CODE_PAGBANK) {
            cancelListener.onCancel()
        } else {
            if (cancelDialog == null) {
                cancelDialog = createCancelDialog()
                cancelDialog?.apply {
                    // The tag and isAdded/isVisible checks keep a second copy of the dialog from
                    // being shown when one is already attached to the fragment manager.
                    if (supportFragmentManager.findFragmentByTag("QrCodeCancelDialog") == null &&
                        !isAdded && !isVisible
                    ) {
                        show(supportFragmentManager, "QrCodeCancelDialog")
                    }
                }
            }
        }
    }

    private fun manualActivation() {
        uiCallback?.onEnterCodeClick()
        manualActivationListener?.onManualActivation()
    }

    private fun createCancelDialog(): QRCodeCancelDialog =
        QRCodeCancelDialog(styleData, qrCodeType).apply {
            // The dialog cannot be dismissed by touch or back, so it closes only through one of
            // its two callbacks, and each of them clears cancelDialog.
            isCancelable = false
            setOnConfirmCancellationListener {
                // On the NFC Pix screen the base class is told about the cancel before
                // cancelListener is called.
                if (isPaymentQrCode && isQrCodeSaleMethodPix) {
                    SmartLog.log("On cancel dialog clicked")
                    onCancelButtonClicked()
                }
                cancelListener.onCancel()
                cancelDialog = null
            }
            setOnWaitForPaymentListener {
                waitForPaymentListener?.onWaitForPayment()
                cancelDialog = null
            }
        }

    private fun dismissCancelDialog() {
        // dismiss() is called only on a resumed dialog of an activity that is not finishing; the
        // reference is cleared in every case.
        if (!isFinishing &&
            cancelDialog != null && cancelDialog?.isResumed == true
        ) {
            cancelDialog?.dismiss()
        }
        cancelDialog = null
    }

    private fun setupButtons() {
        // Retry restores the NFC success content before handing control to the base class's retry
        // handling.
        binding.nfcPaymentLayout.btnNfcErrorRetry.setOnClickListener {
            showNFCContent()
            onRetryButtonClicked()
        }
    }
}

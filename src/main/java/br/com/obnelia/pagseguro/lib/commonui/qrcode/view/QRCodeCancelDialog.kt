/*
 * Shows a dialog that asks whether to cancel a pending QR code operation or keep waiting for it.
 * Optional style data recolours the title, content text and both buttons. The QR code type picks
 * refund or payment wording. Each button runs the callback the caller set and then dismisses the
 * dialog. In onViewCreated the buttons must be looked up before the texts are set, because the
 * text setup writes to the cancel button.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import br.com.obnelia.pagseguro.lib.commonui.common.model.PlugPagStyleData
import br.com.obnelia.pagseguro.lib.commonui.qrcode.common.QrCodeType
import br.com.obnelia.pagseguro.lib.commonui.qrcode.extension.setWidthToMatchParent
import br.com.obnelia.pagseguro.plugpag.R

/**
 * Both parameters have defaults, so the dialog can be built with no arguments; it then keeps the
 * layout's own colours and shows the payment texts.
 */
class QRCodeCancelDialog(
    private val styleData: PlugPagStyleData? = null,
    private val qrCodeType: QrCodeType = QrCodeType.QR_CODE_PAYMENT_TRANSACTION
) : DialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btWait: Button
    private lateinit var btCancel: Button
    /**
     * Both callbacks start as no-ops, so tapping a button before any listener is set only
     * dismisses the dialog.
     */
    private var onCancel: () -> Unit = { }
    private var onWait: () -> Unit = { }

    override fun getTheme(): Int = R.style.RoundedCornersDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its listeners: it closes, and the screen opens a new one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_qrcode_cancellation, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the dialog is null, this step is skipped and the width stays at its default.
        dialog?.setWidthToMatchParent()

        setupView(view)
        setupCancelButton(view)
        setupWaitButton(view)

        // This must stay after setupCancelButton: the text setup calls setText on btCancel, and
        // reading that lateinit field before it is assigned throws
        // UninitializedPropertyAccessException.
        setupTextByQrCodeType()
    }

    private fun setupView(view: View) {
        tvTitle = view.findViewById(R.id.textview_cancellation_title)!!
        tvContent = view.findViewById(R.id.textview_wait_until_it_is_payed_to_finish_the_sale)!!

        // Each colour is applied only when it is non-null; a null keeps the colour from the
        // layout.
        styleData?.contentTextColor?.let {
            tvContent.setTextColor(it)
        }

        styleData?.let {
            it.headTextColor?.apply {
                tvTitle.setTextColor(this)
            }
            it.headBackgroundColor?.apply {
                tvTitle.setBackgroundColor(this)
            }
        }
    }

    private fun setupTextByQrCodeType() {
        // Only the refund type gets refund wording; every other type falls through to the payment
        // texts.
        if (qrCodeType == QrCodeType.QR_CODE_REFUND_TRANSACTION) {
            setupTextRefundQrCodeType()
        } else {
            setupTextPaymentQrCodeType()
        }
    }

    private fun setupTextRefundQrCodeType() {
        with(tvTitle) { setText(R.string.commonui_void_payment_qrcode_cancellation_title) }
        with(tvContent) { setText(R.string.commonui_void_payment_qrcode_wait_until_it_is_payed_to_finish_the_operation) }
        with(btCancel) { setText(R.string.commonui_void_payment_qrcode_cancel) }
    }

    private fun setupTextPaymentQrCodeType() {
        with(tvTitle) { setText(R.string.commonui_payment_qrcode_title) }
        with(tvContent) { setText(R.string.commonui_payment_qrcode_wait_until_it_is_payed_to_finish_the_sale) }
        with(btCancel) { setText(R.string.commonui_payment_qrcode_cancel) }
    }

    private fun setupWaitButton(view: View) {
        btWait = view.findViewById(R.id.button_wait_qr_code)!!
        styleData?.let {
            with(btWait) {
                it.positiveButtonTextColor?.apply { btWait.setTextColor(this) }
                it.positiveButtonBackground?.apply { btWait.setBackgroundColor(this) }
            }
        }
        // The callback runs before dismiss, so the caller can react while the dialog is still
        // attached.
        btWait.setOnClickListener {
            onWait()
            dismiss()
        }
    }

    private fun setupCancelButton(view: View) {
        btCancel = view.findViewById(R.id.button_cancel_qr_code)!!
        styleData?.let {
            with(btCancel) {
                it.negativeButtonTextColor?.apply { btCancel.setTextColor(this) }
                it.negativeButtonBackground?.apply { btCancel.setBackgroundColor(this) }
            }
        }
        btCancel.setOnClickListener {
            onCancel()
            dismiss()
        }
    }

    /**
     * A later call replaces the earlier callback; it is kept only in memory, so it is lost when
     * the dialog is recreated.
     */
    fun setOnConfirmCancellationListener(onConfirmCancellation: () -> Unit) {
        onCancel = onConfirmCancellation
    }

    fun setOnWaitForPaymentListener(onConfirmToWait: () -> Unit) {
        onWait = onConfirmToWait
    }
}

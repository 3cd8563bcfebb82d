/*
 * Asks the user whether to cancel a pending QR code operation or keep waiting for payment. It
 * takes an optional style and a QR type code. When the view is created, it finds and styles the
 * title, content and both buttons, wires their clicks and then sets texts for the type. Callers
 * register the two callbacks through the public setters. Each button runs its callback and then
 * dismisses the dialog.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import br.com.obnelia.pagseguro.plugpag.PlugPagStyleData
import br.com.obnelia.pagseguro.plugpag.R
import br.com.obnelia.pagseguro.plugpag.extension.setContentStyle
import br.com.obnelia.pagseguro.plugpag.extension.setHeadStyle
import br.com.obnelia.pagseguro.plugpag.extension.setNegativeButtonStyle
import br.com.obnelia.pagseguro.plugpag.extension.setPositiveButtonStyle
import br.com.obnelia.pagseguro.plugpag.qrcode.utils.QrCodeConstants.QRTYPE_PAYMENT_TRANSACTION
import br.com.obnelia.pagseguro.plugpag.qrcode.utils.QrCodeConstants.QRTYPE_REFUND_TRANSACTION
import br.com.obnelia.pagseguro.plugpag.util.setWidthToMatchParent

/**
 * styleData may be null and is passed as is to every style extension; qrCodeType is one of the
 * QRTYPE_ codes in QrCodeConstants.
 */
class QRCodeCancelDialog(
    private val styleData: PlugPagStyleData?,
    private val qrCodeType: Int
) : DialogFragment() {

    private lateinit var btCancel: Button
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btWait: Button

    /**
     * The callbacks start as empty lambdas, so a click before a listener is set only dismisses the
     * dialog.
     */
    private var onCancel: () -> Unit = {}
    private var onWait: () -> Unit = {}

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_qrcode_cancellation, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Widens the dialog window to the parent's width; nothing happens if the dialog is null.
        dialog?.setWidthToMatchParent()
        setupView(view)
        setupCancelButton(view)
        setupWaitButton(view)
        // Must stay after setupCancelButton, because both text setters write to btCancel, a
        // lateinit that would throw UninitializedPropertyAccessException if read before it is
        // assigned.
        setupTextByQrCodeType()
    }

    private fun setupView(view: View) {
        // The !! fails at once with a NullPointerException if the layout lacks this id, rather
        // than later at first use.
        tvTitle = view.findViewById(R.id.textview_cancellation_title)!!
        tvContent = view.findViewById(R.id.textview_wait_until_it_is_payed_to_finish_the_sale)!!
        tvContent.setContentStyle(styleData)
        tvTitle.setHeadStyle(styleData)
    }

    private fun setupTextByQrCodeType() {
        // For example, QRTYPE_TECH_ACTIVATION (2) matches neither branch and gets the payment
        // title, content and cancel text.
        when (qrCodeType) {
            QRTYPE_PAYMENT_TRANSACTION -> setupTextPaymentQrCodeType()
            QRTYPE_REFUND_TRANSACTION -> setupTextRefundQrCodeType()
            else -> setupTextPaymentQrCodeType()
        }
    }

    private fun setupTextRefundQrCodeType() {
        tvTitle.setText(R.string.commonui_void_payment_qrcode_cancellation_title)
        tvContent.setText(R.string.commonui_void_payment_qrcode_wait_until_it_is_payed_to_finish_the_operation)
        btCancel.setText(R.string.commonui_void_payment_qrcode_cancel)
    }

    private fun setupTextPaymentQrCodeType() {
        tvTitle.setText(R.string.commonui_payment_qrcode_title)
        tvContent.setText(R.string.commonui_payment_qrcode_wait_until_it_is_payed_to_finish_the_sale)
        btCancel.setText(R.string.commonui_payment_qrcode_cancel)
    }

    private fun setupWaitButton(view: View) {
        btWait = view.findViewById(R.id.button_wait_qr_code)!!
        btWait.setPositiveButtonStyle(styleData)
        // The listener reads onWait when clicked, so a callback set after the view is built still
        // runs; it runs before dismiss.
        btWait.setOnClickListener {
            onWait()
            dismiss()
        }
    }

    private fun setupCancelButton(view: View) {
        btCancel = view.findViewById(R.id.button_cancel_qr_code)!!
        btCancel.setNegativeButtonStyle(styleData)
        btCancel.setOnClickListener {
            onCancel()
            dismiss()
        }
    }

    /**
     * Handle the cancellation confirmation
     */
    fun setOnConfirmCancellationListener(onConfirmCancellation: () -> Unit) {
        // Each call replaces the previous callback, so only the latest one runs when the cancel
        // button is clicked.
        this.onCancel = onConfirmCancellation
    }

    /**
     * Handle the confirmation to wait for payment
     */
    fun setOnWaitForPaymentListener(onConfirmToWait: () -> Unit) {
        this.onWait = onConfirmToWait
    }

}

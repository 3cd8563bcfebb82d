/*
 * Builds a Bundle describing a QR code shown for payment, storing its text, value and type under
 * the three SHOW_QR_CODE_PAYMENT keys.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.metrics

import android.os.Bundle

const val SHOW_QR_CODE_PAYMENT_QR_CODE = "ShowQRCodePaymentQRCode"
const val SHOW_QR_CODE_PAYMENT_VALUE = "ShowQRCodePaymentValue"
const val SHOW_QR_CODE_PAYMENT_QR_CODE_TYPE = "ShowQRCodePaymentQRCodeType"

/**
 * Returns a new Bundle on each call.
 */
fun getShowQRCodePaymentMetricsAttributes(qrCode: String, value: Int, qrCodeType: Int): Bundle {
    return Bundle().apply {
        putString(SHOW_QR_CODE_PAYMENT_QR_CODE, qrCode)
        putInt(SHOW_QR_CODE_PAYMENT_VALUE, value)
        putInt(SHOW_QR_CODE_PAYMENT_QR_CODE_TYPE, qrCodeType)
    }
}

/*
 * Builds a Bundle describing a failed QR code payment: the code, its value and type, plus an error
 * message, keyed by the four constants below.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.metrics

import android.os.Bundle

const val QR_CODE_PAYMENT_ERROR_QR_CODE = "QRCodePaymentErrorQRCode"
const val QR_CODE_PAYMENT_ERROR_VALUE = "QRCodePaymentErrorValue"
const val QR_CODE_PAYMENT_ERROR_QR_CODE_TYPE = "QRCodePaymentErrorQRCodeType"
const val QR_CODE_PAYMENT_ERROR_MESSAGE = "QRCodePaymentErrorMessage"

/**
 * Returns a fresh Bundle each call, and the message is stored unchanged.
 */
fun getQRCodePaymentErrorMetricsAttributes(qrCode: String, value: Int, qrCodeType: Int, message: String): Bundle {
    return Bundle().apply {
        putString(QR_CODE_PAYMENT_ERROR_QR_CODE, qrCode)
        putInt(QR_CODE_PAYMENT_ERROR_VALUE, value)
        putInt(QR_CODE_PAYMENT_ERROR_QR_CODE_TYPE, qrCodeType)
        putString(QR_CODE_PAYMENT_ERROR_MESSAGE, message)
    }
}

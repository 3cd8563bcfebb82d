/*
 * Builds a Bundle of attributes describing a QR code cancellation, stored under the three key
 * constants declared here.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.metrics

import android.os.Bundle

const val QR_CODE_CANCELLATION_QR_CODE = "QRCodeCancellationQRCode"
const val QR_CODE_CANCELLATION_VALUE = "QRCodeCancellationValue"
const val QR_CODE_CANCELLATION_QR_CODE_TYPE = "QRCodeCancellationQRCodeType"

/**
 * Each call returns a new Bundle, so nothing is shared between calls.
 */
fun getQRCodeCancellationMetricsAttributes(qrCode: String, value: Int, qrCodeType: Int): Bundle {
    return Bundle().apply {
        putString(QR_CODE_CANCELLATION_QR_CODE, qrCode)
        putInt(QR_CODE_CANCELLATION_VALUE, value)
        putInt(QR_CODE_CANCELLATION_QR_CODE_TYPE, qrCodeType)
    }
}

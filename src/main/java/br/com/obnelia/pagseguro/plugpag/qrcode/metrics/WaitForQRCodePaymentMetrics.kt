/*
 * Builds a Bundle describing a QR code payment being awaited, with its text, value and type under
 * the WAIT_FOR_QR_CODE_PAYMENT keys.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.metrics

import android.os.Bundle

const val WAIT_FOR_QR_CODE_PAYMENT_QR_CODE = "WaitForQRCodePaymentQRCode"
const val WAIT_FOR_QR_CODE_PAYMENT_VALUE = "WaitForQRCodePaymentValue"
const val WAIT_FOR_QR_CODE_PAYMENT_QR_CODE_TYPE = "WaitForQRCodePaymentQRCodeType"

/**
 * Same layout as the show-payment attributes, only with different key names.
 */
fun getWaitForQRCodePaymentMetricsAttributes(qrCode: String, value: Int, qrCodeType: Int): Bundle {
    return Bundle().apply {
        putString(WAIT_FOR_QR_CODE_PAYMENT_QR_CODE, qrCode)
        putInt(WAIT_FOR_QR_CODE_PAYMENT_VALUE, value)
        putInt(WAIT_FOR_QR_CODE_PAYMENT_QR_CODE_TYPE, qrCodeType)
    }
}

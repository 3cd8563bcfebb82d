/*
 * Holds the fragment tag for the cancel dialog, numeric codes for four QR code kinds, and a close
 * code for abort.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.common

internal object QrCodeConstants {
    const val TAG_QRCODE_CANCEL_DIALOG = "QrCodeCancelDialog"
    const val QRTYPE_PAYMENT_TRANSACTION = 0
    const val QRTYPE_REFUND_TRANSACTION = 1
    const val QRTYPE_TECH_ACTIVATION = 2
    const val QRTYPE_PAGBANK_ACTIVATION = 3
    const val CLOSE_WITH_ABORT = -1

}

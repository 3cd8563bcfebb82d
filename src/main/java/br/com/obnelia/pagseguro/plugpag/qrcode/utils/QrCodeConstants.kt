/*
 * Shared keys and codes for the QR code screens: keys for passed values, the cancel dialog's tag,
 * a zero amount default and the numeric QR types.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.utils

object QrCodeConstants {

    const val EXTRA_STYLE_DATA = "EXTRA_STYLE_DATA"
    const val EXTRA_DATA_VALUE = "EXTRA_DATA_VALUE"
    const val EXTRA_DATA_QRTYPE = "EXTRA_DATA_QRTYPE"
    const val EXTRA_DATA_QR_CODE_STRING = "EXTRA_DATA_QR_CODE_STRING"

    const val TAG_QRCODE_CANCEL_DIALOG = "QrCodeCancelDialog"

    const val DEFAULT_NO_AMOUNT = 0

    /**
     * QRCodeCancelDialog treats only the refund type separately and shows payment texts for every
     * other type.
     */
    const val QRTYPE_PAYMENT_TRANSACTION = 0
    const val QRTYPE_REFUND_TRANSACTION = 1
    const val QRTYPE_TECH_ACTIVATION = 2
    const val QRTYPE_PAGBANK_ACTIVATION = 3

}

/*
 * Enumerates four QR code kinds. QRCodeCancelDialog only treats the refund kind differently.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.common

enum class QrCodeType {
    QR_CODE_TECH_ACTIVATION,
    QR_CODE_PAGBANK,
    QR_CODE_REFUND_TRANSACTION,
    QR_CODE_PAYMENT_TRANSACTION
}

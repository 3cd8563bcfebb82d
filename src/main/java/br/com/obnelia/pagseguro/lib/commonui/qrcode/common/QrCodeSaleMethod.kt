/*
 * Lists the two QR code sale methods, Elo and Pix.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.common

enum class QrCodeSaleMethod {
    QR_CODE_SALE_ELO,
    QR_CODE_SALE_PIX
}

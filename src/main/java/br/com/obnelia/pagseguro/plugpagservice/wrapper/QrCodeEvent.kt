package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Gerou o QrCode.
 */
class QrCodeEvent @JvmOverloads constructor(
    customMessage: String = "PAGAMENTO VIA QRCODE",
    foreignMessage: String = "PAYMENT WITH QR CODE"
) :
    PlugPagEventData(20, customMessage, foreignMessage)

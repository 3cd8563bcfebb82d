/*
 * QR code payment event with code 20, plus default custom and foreign messages.
 */
package br.com.obnelia.pagseguro.plugpag

internal class QrCodeEvent
constructor(customMessage: String = "PAGAMENTO VIA QRCODE", foreignMessage:
String = "PAYMENT WITH QR CODE") : PlugPagEventData(20, customMessage, foreignMessage)

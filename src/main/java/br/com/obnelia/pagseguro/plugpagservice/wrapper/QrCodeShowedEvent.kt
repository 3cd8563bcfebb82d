package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * O QrCode foi mostrado.
 */
class QrCodeShowedEvent : PlugPagEventData(31)

/*
 * Progress event fixed at code 33, with Portuguese and English default messages.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class WaitingCardNoCtllsEvent(
    customMessage: String = "PROCESSANDO",
    foreignMessage: String = "PROCESSING"
) : PlugPagEventData(33, customMessage, foreignMessage)

/*
 * Event code 10 confirms the CVV, with Portuguese and English default messages.
 */
package br.com.obnelia.pagseguro.plugpag

class CvvOkEvent(
    customMessage: String = "CVV VERIFICADO",
    foreignMessage: String = "CVV VERIFIED"
) : PlugPagEventData(10, customMessage,foreignMessage)

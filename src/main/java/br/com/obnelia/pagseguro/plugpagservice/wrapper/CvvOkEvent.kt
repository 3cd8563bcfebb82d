package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Event with code 10, whose default Portuguese and English messages say the CVV was verified.
 */
class CvvOkEvent constructor(
    customMessage: String = "CVV VERIFICADO",
    foreignMessage: String = "CVV VERIFIED"
) : PlugPagEventData(10, customMessage, foreignMessage)

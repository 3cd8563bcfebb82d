/*
 * Event with code 14 that reuses BinOkEvent's card-digits-verified default messages under a
 * different code.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class HolderOkEvent constructor(
    customMessage: String = "DIGITOS DO CARTÃO VERIFICADO",
    foreignMessage: String = "CARD DIGITS VERIFIED"
) : PlugPagEventData(14, customMessage, foreignMessage)

/*
 * Defines an event with code 3 and overridable Portuguese and English messages.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class PinOkEvent(
    customMessage: String = "SENHA VERIFICADA",
    foreignMessage: String = "PIN VERIFIED"
) : PlugPagEventData(3, customMessage, foreignMessage)

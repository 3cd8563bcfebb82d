/*
 * Defines an event with code 6 and overridable Portuguese and English messages.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class KeyInsertedEvent(
    customMessage: String = "CHAVE INSERIDA",
    foreignMessage: String = "KEY INSERTED"
) : PlugPagEventData(6, customMessage, foreignMessage)

/*
 * Event code 6 marks an inserted key, with Portuguese and English default messages.
 */
package br.com.obnelia.pagseguro.plugpag

class KeyInsertedEvent(
    customMessage: String = "CHAVE INSERIDA",
    foreignMessage: String = "KEY INSERTED"
) : PlugPagEventData(6, customMessage, foreignMessage)

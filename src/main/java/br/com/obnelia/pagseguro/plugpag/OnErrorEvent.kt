/*
 * Defines an error event that passes -3 and two overridable messages to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class OnErrorEvent(
    customMessage: String = "ERRO",
    foreignMessage: String = "ERROR"
) : PlugPagEventData(-3, customMessage, foreignMessage)

/*
 * Wraps any event code together with its message, and turns a null message into an empty string.
 */
package br.com.obnelia.pagseguro.plugpag

internal class JniEvent(
    eventCode: Int,
    customMessage: String? = null
) : PlugPagEventData(eventCode, customMessage ?: "")

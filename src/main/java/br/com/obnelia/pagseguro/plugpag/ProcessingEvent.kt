/*
 * Processing event with code 1, plus default custom and foreign messages.
 */
package br.com.obnelia.pagseguro.plugpag

internal class ProcessingEvent
constructor(customMessage: String = "PROCESSANDO", foreignMessage: String =
"PROCESSING") : PlugPagEventData(1, customMessage, foreignMessage)

/*
 * Event code -2 carries only a message supplied by the caller.
 */
package br.com.obnelia.pagseguro.plugpag

class CustomEvent(customMessage: String) : PlugPagEventData(-2, customMessage)

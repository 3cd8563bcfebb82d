/*
 * Event with code -2 that carries only the caller's message and always passes an empty foreign
 * message.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class CustomEvent constructor(customMessage: String) :
    PlugPagEventData(-2, customMessage, "")

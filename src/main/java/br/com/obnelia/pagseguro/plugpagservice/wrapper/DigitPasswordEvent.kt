/*
 * Event with code 16 that passes no message arguments, leaving its messages to PlugPagEventData's
 * one-argument constructor.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class DigitPasswordEvent : PlugPagEventData(16)

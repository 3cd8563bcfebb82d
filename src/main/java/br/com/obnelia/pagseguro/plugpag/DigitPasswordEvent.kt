/*
 * Event code 16 is created without any message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class DigitPasswordEvent : PlugPagEventData(
    16)

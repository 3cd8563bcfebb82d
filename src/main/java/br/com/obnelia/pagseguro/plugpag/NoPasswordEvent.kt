/*
 * Event code 17 is created without any message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class NoPasswordEvent : PlugPagEventData(17)

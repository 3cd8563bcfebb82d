/*
 * Defines an event that passes only code 17 to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

class NoPasswordEvent : PlugPagEventData(17)

/*
 * LED request wrapping a single byte value.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request

data class PlugPagLedData(val led: Byte)

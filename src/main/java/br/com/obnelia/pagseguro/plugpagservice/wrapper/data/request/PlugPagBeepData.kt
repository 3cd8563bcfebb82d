/*
 * Beep request: frequency as a byte and duration as an int.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request

data class PlugPagBeepData(
    val frequency: Byte,
    val duration: Int
)

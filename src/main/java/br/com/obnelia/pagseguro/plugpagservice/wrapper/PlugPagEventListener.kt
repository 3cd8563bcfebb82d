/*
 * Single-method callback receiving PlugPagEventData, so a Kotlin lambda can implement it.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

fun interface PlugPagEventListener {
    fun onEvent(data: PlugPagEventData)
}

/*
 * Short names for callbacks that take zero or one argument and return nothing.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.utils

typealias FunctionVoid = () -> Unit

typealias FunctionVoid1<T> = (T) -> Unit

/*
 * Holds an integer result and info strings, empty unless given.
 */
package br.com.obnelia.pagseguro.libswitch.comm

data class MockedBCReference(val result: Int, val info: Array<String> = arrayOf())

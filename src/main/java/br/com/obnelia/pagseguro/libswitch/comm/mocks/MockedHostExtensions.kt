/*
 * Converts an even-length hex string into bytes, two characters per byte.
 */
package br.com.obnelia.pagseguro.libswitch.comm.mocks

fun String.decodeHex(): ByteArray {
    check(this.length % 2 == 0) { "Deve ter um comprimento uniforme" }

    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

/*
 * Maps a null byte array to a new empty array, never null.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.extension

fun ByteArray?.orEmpty() = this ?: byteArrayOf()

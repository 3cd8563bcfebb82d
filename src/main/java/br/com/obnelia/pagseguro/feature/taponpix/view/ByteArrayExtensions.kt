/*
 * Classifies a byte response by its final two bytes, returning false for arrays shorter than two.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

fun ByteArray.isValid() = this.size >= 2
        && this[this.size - 2] == 0x90.toByte()
        && this[this.size - 1] == 0.toByte()

fun ByteArray.isFileNotFound() = this.size >= 2
        && this[this.size - 2] == 0x6a.toByte()
        && this[this.size - 1] == 0x82.toByte()

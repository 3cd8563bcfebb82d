/*
 * Raw Bluetooth byte channel: open, write, read with a timeout and close, each returning an Int.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

interface IBluetooth {
    fun openConnection(): Int

    fun writeBuffer(buffer: ByteArray, size: Int): Int

    fun readBuffer(buffer: ByteArray, size: IntArray, timeout: Int): Int

    fun closeConnection(): Int
}

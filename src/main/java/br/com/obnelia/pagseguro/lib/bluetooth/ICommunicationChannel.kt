/*
 * Common contract for Bluetooth transports. Most operations return an Int status, and received
 * data is read by suspending with a timeout, which may yield null.
 */
package br.com.obnelia.pagseguro.lib.bluetooth

interface ICommunicationChannel {
    fun clearSerial(): Int
    fun openComm(): Int
    fun closeComm(): Int
    fun getByte(timeout: Int): Int
    fun getBuffer(buffer: ByteArray, size: IntArray, timeout: Int): Int
    fun sendBlock(block: ByteArray, size: Int): Int
    suspend fun getReceivedBuffer(timeout: Int): ByteArray?
    fun isConnected(): Boolean
    fun setAbort(abort: Boolean)
}

/*
 * Growing byte array with separate read and write positions. Space already read is never
 * reclaimed, so the array grows with all the bytes ever written.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.utils

/**
 * First-in first-out byte buffer: bytes are read in the order they were written.
 */
class CustomByteBuffer(capacity: Int) {
    private var data = ByteArray(capacity)
    private var readPosition = 0
    private var writePosition = 0

    fun write(bytes: ByteArray) {
        // Grows to double the size or to the needed size, whichever is larger. For example, with
        // size 4 and 3 bytes written, writing 5 more grows the array to 8.
        if (writePosition + bytes.size > data.size) data = data.copyOf(maxOf(data.size * 2, writePosition + bytes.size))
        System.arraycopy(bytes, 0, data, writePosition, bytes.size)
        writePosition += bytes.size
    }

    fun available(): Int = writePosition - readPosition

    fun read(buffer: ByteArray, length: Int): Int {
        val count = minOf(length, available(), buffer.size)
        System.arraycopy(data, readPosition, buffer, 0, count)
        readPosition += count
        return count
    }
}

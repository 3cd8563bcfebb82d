/*
 * Wraps the streams of a connected Bluetooth socket and turns every IOException into one of the
 * library's own exceptions. Each read first polls available() every 10 ms until data arrives, the
 * timeout in milliseconds passes or another thread sets abort. Only then does it touch the stream,
 * so read() starts with at least one byte already waiting. close shuts the input, the output and
 * the socket in that order, and dispose runs it while discarding any exception.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.socket

import android.bluetooth.BluetoothSocket
import android.os.SystemClock
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseInputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseOutputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseSocketException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotFlushStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotReadFromInputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotWriteToOutputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.OutputStreamNotAvailableException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.AbstractMap
import java.util.concurrent.TimeoutException

/**
 * An open RFCOMM socket: reads with a timeout (in milliseconds) that [abort] interrupts, writes blocks.
 */
class Connection(val socket: BluetoothSocket) {
    private val input: InputStream = socket.inputStream
    private val output: OutputStream? = socket.outputStream

    /**
     * Set from another thread to stop a waiting read; waitForData checks it on each poll.
     */
    @Volatile
    var abort: Boolean = false

    /** Discards what is waiting to be read: key = bytes available, value = bytes skipped. */
    fun clear(): Map.Entry<Int, Long> {
        // The count is taken first, and skip may discard fewer bytes than that; the returned entry
        // reports both numbers.
        val available = available()
        val skipped = try {
            input.skip(available.toLong())
        } catch (e: IOException) {
            throw CouldNotReadFromInputStreamException()
        }
        return AbstractMap.SimpleEntry(available, skipped)
    }

    /**
     * Returns one byte as 0 to 255, or -1 at end of stream, once waitForData has seen at least one
     * byte.
     */
    fun read(timeout: Int): Int {
        waitForData(timeout)
        return try {
            input.read()
        } catch (e: IOException) {
            throw CouldNotReadFromInputStreamException()
        }
    }

    /** Reads up to size[0] bytes into [buffer]; size[0] becomes the number of bytes read. */
    fun readBlock(buffer: ByteArray, size: IntArray, timeout: Int) {
        waitForData(timeout)
        var total = 0
        try {
            // Stops at the requested count, at the buffer's size or when nothing more is waiting,
            // so it can return fewer bytes than asked. For example, size[0]=10 with an 8-byte
            // buffer reads at most 8.
            while (total < size[0] && total < buffer.size && input.available() > 0) {
                val read = input.read(buffer, total, minOf(size[0], buffer.size) - total)
                if (read < 0) break
                total += read
            }
        } catch (e: IOException) {
            throw CouldNotReadFromInputStreamException()
        }
        size[0] = total
    }

    fun send(block: ByteArray) {
        val stream = output ?: throw OutputStreamNotAvailableException()
        try {
            stream.write(block)
        } catch (e: IOException) {
            throw CouldNotWriteToOutputStreamException()
        }
        try {
            stream.flush()
        } catch (e: IOException) {
            throw CouldNotFlushStreamException()
        }
    }

    fun close() {
        try {
            input.close()
        } catch (e: IOException) {
            throw CouldNotCloseInputStreamException()
        }
        try {
            output?.close()
        } catch (e: IOException) {
            throw CouldNotCloseOutputStreamException()
        }
        try {
            socket.close()
        } catch (e: IOException) {
            throw CouldNotCloseSocketException()
        }
    }

    fun dispose() {
        runCatching { close() }
    }

    private fun available(): Int = try {
        input.available()
    } catch (e: IOException) {
        throw CouldNotReadFromInputStreamException()
    }

    /**
     * Returns at once if bytes are waiting, even when abort is set. Abort is checked before the
     * timeout, and a timeout of 0 fails on the first empty poll.
     */
    private fun waitForData(timeout: Int) {
        val start = SystemClock.elapsedRealtime()
        while (available() == 0) {
            if (abort) throw InterruptedException("Leitura abortada")
            // elapsedRealtime is used here, and changes to the wall clock do not move it.
            if (SystemClock.elapsedRealtime() - start >= timeout) throw TimeoutException()
            Thread.sleep(POLL_INTERVAL)
        }
    }

    private companion object {
        const val POLL_INTERVAL = 10L
    }
}

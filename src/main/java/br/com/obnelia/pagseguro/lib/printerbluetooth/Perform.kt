/*
 * Carries serialized Request and Response messages over an IBluetooth channel. Each message is
 * encoded with TerminalBluetoothMessage.Default and written by sendBytes. A reply is read into one
 * buffer by receiveMessage and decoded into the response type. The request method does both steps
 * in turn, while send only writes and receive only reads. A negative count from the channel
 * becomes a PinPadCommunicationException.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PinPadCommunicationException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PlugPagException
import br.com.obnelia.pagseguro.lib.printerbluetooth.logger.Logger
import br.com.obnelia.pagseguro.lib.tlv.delivery.request.Request
import br.com.obnelia.pagseguro.lib.tlv.delivery.response.Response

import kotlinx.serialization.serializer

import okio.ByteString
import okio.ByteString.Companion.toByteString

class Perform(val bluetooth: IBluetooth) {

    /**
     * The reified T and R pick the serializers at the call site. A PlugPagException during the
     * exchange is logged, and responseFailureCreatorListener turns the result of
     * PlugPagError.instance into an R, so the caller gets a response instead of that exception.
     */
    @Throws(PinPadCommunicationException::class)
    inline fun <reified T : Request, reified R : Response> request(
        request: T,
        noinline responseFailureCreatorListener: (Int) -> R
    ): R {
        return interceptor {
            try {
                Logger.dumpRequest(request)
                TerminalBluetoothMessage.Default.encodeToBluetoothMessage(serializer<T>(), request)
                    .also(Logger::dumpBytes)
                    .run {
                        sendBytes(this)
                        receiveMessage()
                            .also(Logger::dumpBytes).run {
                                TerminalBluetoothMessage.Default.decodeFromBluetoothMessage(serializer<R>(), this)
                                    .also(Logger::dumpResponse)
                            }
                            .run {
                                Logger.log("Response with success.")
                                this
                            }
                    }
            } catch (e: PlugPagException) {
                Logger.log("Error on performRequest. Applying PlugPagError.", e)
                val error = PlugPagError.instance
                responseFailureCreatorListener.invoke(error.result)
            } finally {
                Logger.log("Closing socket on finally block.")
            }
        }
    }

    /**
     * Returns the block's result unchanged and only logs whether it is null.
     */
    fun <R : Response?> interceptor(block: () -> R): R {
        return block().apply {
            if (this != null) Logger.log("Intercepting the response")
            else Logger.log("Response is null. Nothing to intercept.")
        }
    }

    /**
     * Writes the encoded request without reading a reply; receive reads one separately.
     */
    @Throws(PinPadCommunicationException::class)
    inline fun <reified T : Request> send(request: T) {
        Logger.dumpRequest(request)
        TerminalBluetoothMessage.Default.encodeToBluetoothMessage(serializer<T>(), request)
            .also(Logger::dumpBytes)
            .run {
                sendBytes(this)
            }
    }

    @Throws(PinPadCommunicationException::class)
    fun sendBytes(bytes: ByteString) {
        val bytesSent = bluetooth.writeBuffer(bytes.toByteArray(), bytes.size)
        Logger.log("Message sent with $bytesSent bytes")
        // writeBuffer reports failure as a negative count, which becomes a
        // PinPadCommunicationException.
        if (bytesSent < 0) {
            Logger.log("No bytes sent")
            throw PinPadCommunicationException()
        }
    }

    /**
     * Reads one message through receiveMessage and decodes it as R.
     */
    @Throws(PinPadCommunicationException::class)
    inline fun <reified R : Response> receive(): R =
        receiveMessage()
            .also(Logger::dumpBytes)
            .run {
                TerminalBluetoothMessage.Default.decodeFromBluetoothMessage(serializer<R>(), this)
            }.also(Logger::dumpResponse)

    @Throws(PinPadCommunicationException::class)
    fun receiveMessage(): ByteString {
        return try {
            val buffer = ByteArray(BUFFER_SIZE)
            val size = receiveBytes(buffer)

            Logger.log("Message received")
            // Only the first size bytes of the 3072-byte buffer form the message, so a 40-byte
            // reply yields a 40-byte ByteString.
            buffer.toByteString(0, size)
        } catch (e: PlugPagException) {
            throw PinPadCommunicationException()
        }
    }

    @Throws(PinPadCommunicationException::class)
    private fun receiveBytes(buffer: ByteArray): Int {
        var bytesRead = 0
        val sizeBuffer = IntArray(1)

        // readBuffer is offered the full capacity in sizeBuffer. The value it leaves in
        // sizeBuffer[0], not its return value, is returned as the message length.
        sizeBuffer[0] = BUFFER_SIZE
        Logger.log("Start receive bytes")
        do {
            val read = bluetooth.readBuffer(buffer, sizeBuffer, SOCKET_TIMEOUT)
            if (read < 0) {
                throw PinPadCommunicationException()
            }
            Logger.log("Received - size ${sizeBuffer[0]}")
            bytesRead += read
        } while (buffer.isEmpty())

        return sizeBuffer[0]
    }

    private companion object {
        /**
         * Timeout passed to every readBuffer call.
         */
        const val SOCKET_TIMEOUT: Int = 10000
        /**
         * Capacity of the receive buffer, also the size first offered to readBuffer.
         */
        const val BUFFER_SIZE: Int = 3072
    }

}

/*
 * Provides a Bluetooth serial channel behind ICommunicationChannel and turns each exception from
 * the underlying Connection into a negative code offset from CommunicationConstants.errBase.
 * openComm clears any previous state, checks the adapter, picks a device by macAddress or by
 * prefix, and stores the resulting Connection in sConnection. Every later read, write, clear,
 * abort and status call goes through that field. Stream read failures, write failures and
 * interruptions close the connection, while timeouts leave it open. Exceptions without a mapping
 * are rethrown to the caller. Both closeComm and dispose reset BluetoothFallback's adapter.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.socket

import br.com.obnelia.pagseguro.lib.bluetooth.CommunicationConstants
import br.com.obnelia.pagseguro.lib.bluetooth.ICommunicationChannel
import br.com.obnelia.pagseguro.lib.bluetooth.core.Adapter
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.AdapterUnavailableException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseInputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseOutputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseSocketException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCreateSocketException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotEstablishConnection
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotFlushStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotReadFromInputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotWriteToOutputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.InvalidConnectionStateException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.NoDeviceFoundException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.OutputStreamNotAvailableException
import br.com.obnelia.pagseguro.lib.log.SmartLog.log
import br.com.obnelia.pagseguro.lib.log.SmartLog.throwable
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay

class SocketCommunication : ICommunicationChannel {
    /**
     * Stays null before openComm succeeds and after dispose. In that state getByte, getBuffer and
     * sendBlock return errBase - 9, and the other members do nothing or report false or null.
     */
    private var sConnection: Connection? = null
    /**
     * Read only by getDeviceByAdapter during openComm, so it must be set before that call to take
     * effect. Null or empty means the device is chosen by prefix.
     */
    var macAddress: String? = null

    /**
     * Nulling the field after disposing it makes later calls see "no connection" instead of a
     * released one. openComm calls this first.
     */
    fun dispose() {
        sConnection?.dispose()
        sConnection = null
        BluetoothFallback.resetAdapter()
    }

    override fun clearSerial(): Int =
        runCatching {
            val cleared = sConnection?.clear()
            log("ClearSerial: ${cleared?.key} Available -${cleared?.value} Skipped")
            return 1
        }.onFailure {
            throwable(it)
            log("ClearSerial: Exception")
        }.getOrDefault(0)

    override fun getByte(timeout: Int): Int =
        runCatching {
            // A null connection is turned into InvalidConnectionStateException so that it shares
            // the mapping below and yields errBase - 9.
            sConnection?.read(timeout) ?: throw InvalidConnectionStateException()
        }.getOrElse {
            // The close() calls in these branches run outside runCatching, so an exception thrown
            // by them reaches the caller. The CouldNotCloseException branch therefore only covers
            // that exception when read itself throws it.
            when (it) {
                is CouldNotReadFromInputStreamException -> {
                    throwable(it)
                    log("GetByte: Não foi possível ler do stream")
                    sConnection?.close()
                    CommunicationConstants.errBase - 14
                }

                is TimeoutException -> {
                    throwable(it)
                    log("GetByte: Timeout")
                    CommunicationConstants.errBase - 13
                }

                is InterruptedException -> {
                    throwable(it)
                    log("GetByte: Operação interrompida")
                    sConnection?.close()
                    CommunicationConstants.errBase - 15
                }

                is InvalidConnectionStateException -> {
                    throwable(it)
                    log("GetByte: Connection nulo")
                    CommunicationConstants.errBase - 9
                }

                is CouldNotCloseException -> {
                    throwable(it)
                    log("GetByte: Erro ao tentar fechar o socket")
                    CommunicationConstants.errBase - 7
                }

                else -> {
                    throw it
                }
            }
        }

    override fun getBuffer(
        buffer: ByteArray,
        size: IntArray,
        timeout: Int,
    ): Int =
        runCatching {
            log("GetBuffer: Realizando leitura...")
            (sConnection ?: return CommunicationConstants.errBase - 9).readBlock(buffer, size, timeout)
            // The byte count comes from size[0], which readBlock is expected to fill. The caller
            // reads the same slot.
            return size[0]
        }.getOrElse {
            when (it) {
                is InterruptedException -> {
                    throwable(it)
                    log("GetBuffer: Operação interrompida")
                    sConnection?.close()
                    CommunicationConstants.errBase - 15
                }

                is CouldNotReadFromInputStreamException -> {
                    throwable(it)
                    log("GetBuffer: Não foi possível ler do stream")
                    sConnection?.close()
                    CommunicationConstants.errBase - 14
                }

                is TimeoutException -> {
                    throwable(it)
                    log("GetBuffer: Timeout")
                    CommunicationConstants.errBase - 13
                }

                is CouldNotCloseException -> {
                    throwable(it)
                    log("GetBuffer: Erro ao tentar fechar o socket")
                    CommunicationConstants.errBase - 7
                }

                else -> throw it
            }
        }

    override fun sendBlock(
        block: ByteArray,
        size: Int,
    ): Int =
        runCatching {
            log("SendBlock")
            (sConnection ?: return CommunicationConstants.errBase - 9).send(block)
            size
        }.getOrElse {
            // Every mapped write failure closes the connection, except a failure that is itself a
            // close error.
            when (it) {
                is OutputStreamNotAvailableException -> {
                    throwable(it)
                    log("SendBlock OutStream null")
                    sConnection?.close()
                    CommunicationConstants.errBase - 18
                }

                is CouldNotWriteToOutputStreamException -> {
                    throwable(it)
                    log("SendBlock write IO exception")
                    sConnection?.close()
                    CommunicationConstants.errBase - 16
                }

                is CouldNotFlushStreamException -> {
                    throwable(it)
                    log("SendBlock flush IO exception")
                    sConnection?.close()
                    CommunicationConstants.errBase - 17
                }

                is CouldNotCloseException -> {
                    throwable(it)
                    log("SendBlock: Erro ao tentar fechar o socket")
                    CommunicationConstants.errBase - 7
                }

                else -> throw it
            }
        }

    override fun openComm(): Int =
        runCatching {
            // Releasing the old connection first means a repeated openComm never holds two
            // sockets. It also leaves sConnection null if any later step throws.
            dispose()

            val adapter = Adapter()
            // Failures from here on are mapped below. For example, AdapterUnavailableException
            // becomes errBase - 2 and NoDeviceFoundException from selectDevice becomes errBase -
            // 3.
            adapter.checkAvailability()
            val deviceToUse = selectDevice(adapter)

            // This assignment is the last fallible step, so sConnection is set only when connect
            // returns.
            sConnection = deviceToUse.connect()
            1
        }.getOrElse {
            // Branches are tested in order and the first match wins. Errors are rethrown, and
            // unlisted exceptions fall to the generic errBase - 8.
            when (it) {
                // Only exceptions are mapped to error codes; errors propagate
                !is Exception -> throw it

                is InvalidConnectionStateException -> {
                    throwable(it)
                    log("OpenComm some socket null, others")
                    CommunicationConstants.errBase - 9
                }

                is AdapterUnavailableException -> {
                    throwable(it)
                    log("OpenComm: Adaptador Bluetooth Indisponível")
                    CommunicationConstants.errBase - 2
                }

                is CouldNotEstablishConnection -> {
                    throwable(it)
                    log("OpenComm: Não foi possível estabelecer uma conexão")
                    CommunicationConstants.errBase - 7
                }

                is CouldNotCreateSocketException -> {
                    throwable(it)
                    log("OpenComm: Não foi possível criar o Socket padrão")
                    CommunicationConstants.errBase - 4
                }

                is CouldNotCloseSocketException -> {
                    throwable(it)
                    log("OpenComm: Não foi possível fechar o Socket")
                    CommunicationConstants.errBase - 6
                }

                is NoDeviceFoundException -> {
                    throwable(it)
                    log("OpenComm: Erro ao encontrar o dispositivo")
                    CommunicationConstants.errBase - 3
                }

                else -> {
                    throwable(it)
                    log("OpenComm: Erro ao obter Streams ou falha genérica no processo")
                    sConnection?.dispose()
                    CommunicationConstants.errBase - 8
                }
            }
        }

    override fun closeComm(): Int =
        runCatching {
            // With no connection this is a no-op and the method returns 1.
            sConnection?.close()
            1
        }.getOrElse {
            // Each close failure gets its own code: input stream -11, output stream -10, socket
            // -12.
            when (it) {
                is CouldNotCloseInputStreamException -> {
                    throwable(it)
                    log("CloseComm exception InputStream")
                    CommunicationConstants.errBase - 11
                }

                is CouldNotCloseOutputStreamException -> {
                    throwable(it)
                    log("CloseComm exception OutputStream")
                    CommunicationConstants.errBase - 10
                }

                is CouldNotCloseException -> {
                    throwable(it)
                    log("CloseComm exception socket")
                    CommunicationConstants.errBase - 12
                }

                else -> {
                    throw it
                }
            }
        }.also {
            // Runs only when closeComm returns a code. If an unmapped exception is rethrown, the
            // adapter is not reset.
            BluetoothFallback.resetAdapter()
        }

    /**
     * Polls available() and sleeps 1 ms between empty polls without blocking the thread. It stops
     * once a read drains everything available or the timeout in ms elapses. Example: with 3000
     * bytes waiting, it reads 1024, 1024 and then 952, sees available() == 0 and returns 3000
     * bytes. Returns null on timeout without data and after any mapped failure.
     */
    override suspend fun getReceivedBuffer(timeout: Int): ByteArray? =
        runCatching {
            log("GetReceivedBuffer: iniciando leitura (timeout: $timeout ms)")

            val socket = sConnection?.socket ?: throw InvalidConnectionStateException()
            val inputStream = socket.inputStream ?: throw CouldNotReadFromInputStreamException()

            val startTime = android.os.SystemClock.elapsedRealtime()
            val buffer = java.io.ByteArrayOutputStream()
            val tempBuffer = ByteArray(1024)

            // A timeout of zero or less skips the loop and gives null.
            while ((android.os.SystemClock.elapsedRealtime() - startTime) < timeout) {
                val av = inputStream.available()
                if (av > 0) {
                    val bytesRead = inputStream.read(tempBuffer, 0, minOf(av, tempBuffer.size))
                    if (bytesRead > 0) {
                        buffer.write(tempBuffer, 0, bytesRead)
                        // Ending at the first drained burst means data arriving in separate bursts
                        // with gaps returns only the first burst.
                        if (inputStream.available() == 0) break
                    }
                } else {
                    delay(1L)
                }
            }

            val received = buffer.toByteArray()
            if (received.isNotEmpty()) {
                log("GetReceivedBuffer: ${received.size} bytes recebidos")
                // Non-local return out of the inline runCatching lambda.
                return received
            }

            log("GetReceivedBuffer: Timeout sem dados")
            // An empty result becomes null, so callers cannot tell "no data" from a mapped
            // failure.
            null
        }.onFailure { throwable ->
            when (throwable) {
                is InterruptedException -> {
                    throwable(throwable)
                    log("GetReceivedBuffer: Operação interrompida")
                    sConnection?.close()
                }

                is CouldNotReadFromInputStreamException -> {
                    throwable(throwable)
                    log("GetReceivedBuffer: Não foi possível ler do stream")
                    sConnection?.close()
                }

                is TimeoutException -> {
                    throwable(throwable)
                    log("GetReceivedBuffer: Timeout")
                }

                is CouldNotCloseException -> {
                    throwable(throwable)
                    log("GetReceivedBuffer: Erro ao tentar fechar o socket")
                }

                is InvalidConnectionStateException -> {
                    throwable(throwable)
                    log("GetReceivedBuffer: Connection nulo")
                }

                else -> {
                    throw throwable
                }
            }
        }.getOrNull()

    /**
     * False when there is no connection or the connection holds no socket.
     */
    override fun isConnected() =
        sConnection?.socket?.isConnected ?: false

    /**
     * Turns a missing device into NoDeviceFoundException, which openComm maps to errBase - 3.
     */
    @Throws(NoDeviceFoundException::class)
    fun selectDevice(adapter: Adapter) =
        getDeviceByAdapter(adapter)?.also {
            log("OpenComm: Dispositivo em uso [${it.name()}]")
        } ?: let {
            log("OpenComm: Dispositivo não encontrado!")
            throw NoDeviceFoundException()
        }

    @Throws(NoDeviceFoundException::class)
    private fun getDeviceByAdapter(adapter: Adapter) =
        macAddress?.takeUnless { it.isEmpty() }?.let {
            log("OpenComm: Recuperando dispositivo pelo MacAddress $macAddress")
            adapter.deviceByAddress(it)
        } ?: log("OpenComm: Recuperando dispositivo pelo prefixo...").run {
            adapter.deviceByPrefix()
        }

    override fun setAbort(abort: Boolean) {
        // Ignored when no connection is open. A new connection from openComm does not carry over a
        // flag set earlier.
        sConnection?.abort = abort
    }
}

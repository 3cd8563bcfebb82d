/*
 * Makes a single shared object that talks to a pinpad over Bluetooth LE the way a serial port
 * would. openComm or connectByDevice connects through BleManager, sendBlock writes each outgoing
 * command in chunks, and reply bytes come back through the BleParametersFactory data callback into
 * one buffer stream that getByte and getReceivedBuffer poll. The same factory's status callback
 * feeds connectionStatusFlow. sendBlock must run before reading a reply, because it empties the
 * buffer and opens the command window; incoming data is dropped until then, and clearSerial closes
 * the window again. The buffer is guarded by this instance's monitor, and setAbort lets another
 * thread end a getByte wait early.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.SystemClock

import br.com.obnelia.pagseguro.lib.bluetooth.CommunicationConstants
import br.com.obnelia.pagseguro.lib.bluetooth.core.Adapter
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.AdapterUnavailableException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseInputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseOutputStreamException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotEstablishConnection
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.InvalidConnectionStateException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.NoDeviceFoundException
import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleControlWriter
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleManager
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleParameters
import br.com.obnelia.pagseguro.lib.log.SmartLog

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor is private, so callers get the shared instance from getInstance.
 */
class GattCommunication private constructor(
    private val context: Context,
    private val bleManager: BleManager,
    private val bleControlWriter: BleControlWriter
) : IGattCommunication {

    companion object {
        /**
         * Largest write per call, in bytes; a 600-byte block goes out as 240, 240 and 120.
         */
        private const val DEFAULT_CHUNK_SIZE = 240
        /**
         * Interval between buffer polls; sendBlock pauses 10 ms longer than this after each chunk.
         */
        const val DELAY_RECEIVE = 50L

        private var instance: GattCommunication? = null

        @JvmStatic
        var gatt: BluetoothGatt? = null

        /**
         * Builds the instance under the companion's lock on the first call. Later calls return
         * that same object and ignore their arguments, so the first caller's context and managers
         * are kept.
         */
        fun getInstance(
            context: Context,
            bleManager: BleManager,
            bleControlWriter: BleControlWriter
        ): IGattCommunication {
            return synchronized(this) {
                instance ?: GattCommunication(
                    context,
                    bleManager,
                    bleControlWriter
                ).also { instance = it }
            }
        }
    }

    /**
     * The setter also passes the listener on to the factory, which creates the factory on first
     * assignment.
     */
    override var microphoneGattListener: MicrophoneGattListener? = null
        set(value) {
            field = value
            bleParametersFactory.microphoneGattListener = value
        }

    // Lazy initialization para o creator
    private val bleParametersFactory: BleParametersFactory by lazy {
        // Because the factory is lazy, it is only built after construction has finished, so
        // _connectionStatus, declared below, already exists when the status callback writes to it.
        BleParametersFactory(
            onStatusChanged = { status ->
                SmartLog.log("GattCommunication onStatusChanged")
                _connectionStatus.value = status
            },
            onDataReceived = { data ->
                // Processa os dados recebidos diretamente
                handleIncomingData(data)
            }
        )
    }

    // Cria o BleParameters quando necessário
    private val bleParameters: BleParameters by lazy {
        // Created once, on first use by openComm or connectByDevice, so both connection paths
        // share one BleParameters object.
        bleParametersFactory.create()
    }

    /**
     * Starts as DISCONNECTED; disconnect reads it to decide its result.
     */
    private val _connectionStatus = MutableStateFlow(BluetoothStatus.DISCONNECTED)
    override val connectionStatusFlow: StateFlow<BluetoothStatus> = _connectionStatus

    /**
     * Atomic because another thread sets it while getByte is looping.
     */
    private val abort = AtomicBoolean(false)
    private var dataOutput: ByteArrayInputStream? = null
    private var commandprefix = ""
    private var isRunning = false
    private var isAfterControl = false
    private var chuckCommand = false
    private var inCommand = false

    /**
     * openComm looks the device up by this name, so it must be set before openComm is called.
     */
    override var deviceIdentification: String = ""

    @Synchronized
    private fun handleIncomingData(data: ByteArray) {
        // Data that arrives outside a command window, before sendBlock or after clearSerial, is
        // thrown away.
        if (!inCommand) {
            SmartLog.log("Comando Ignorado")
            return
        }
        SmartLog.log("Comando novo: " + (dataOutput?.let { true } == true))

        // New data is added to whatever is still unread, and bytes getByte has already taken are
        // dropped. If the stream held 1, 2, 3, getByte read 1, and 4, 5 then arrive, the new
        // stream holds 2, 3, 4, 5.
        if (dataOutput != null) {
            val currentData = dataOutput
            val newData = currentData?.readBytes()?.let { bytes ->
                ByteArrayInputStream(bytes + data)
            }
            dataOutput = newData ?: ByteArrayInputStream(data)
        } else {
            dataOutput = ByteArrayInputStream(data)
        }
    }

    @Synchronized
    override fun clearSerial(): Int {
        SmartLog.log("CLEAR SERIAL")
        dataOutput = null
        commandprefix = ""
        inCommand = false
        chuckCommand = false
        isAfterControl = false
        return 1
    }

    /**
     * Sets up the manager on every call but connects only when not already running. It returns 1
     * on success or if already running; otherwise it returns errBase minus a code chosen by the
     * type of exception.
     */
    override fun openComm(): Int {
        try {
            SmartLog.log("Comunicando com pinpad")
            val adapter = Adapter()
            val device = adapter.deviceByName(deviceIdentification)
            bleManager.init(context, bleParameters)
            // Auto-reconnect is turned off after init, so a dropped link is not restored behind
            // the caller's back.
            bleParameters.isAutoReconnect = false
            if (!isRunning) {
                bleControlWriter.init()
                bleManager.connectByMac(device.address())
                isRunning = true
                SmartLog.log("Conectado")
            }
        } catch (e: Exception) {
            when (e) {
                is InvalidConnectionStateException -> {
                    SmartLog.throwable(e)
                    SmartLog.log("OpenComm: some socket null, others")
                    return CommunicationConstants.errBase - 9
                }
                is AdapterUnavailableException -> {
                    SmartLog.throwable(e)
                    SmartLog.log("OpenComm: Adaptador Bluetooth Indisponível")
                    return CommunicationConstants.errBase - 2
                }
                is CouldNotEstablishConnection -> {
                    SmartLog.throwable(e)
                    SmartLog.log("OpenComm: Não foi possível estabelecer uma conexão")
                    return CommunicationConstants.errBase - 7
                }
                is NoDeviceFoundException -> {
                    SmartLog.throwable(e)
                    SmartLog.log("OpenComm: Erro ao encontrar o dispositivo")
                    return CommunicationConstants.errBase - 3
                }
                else -> {
                    SmartLog.throwable(e)
                    SmartLog.log("OpenComm: Erro ao obter Streams ou falha genérica no processo")
                    // Only the generic failure path also disconnects before returning.
                    bleManager.disconnect()
                    return CommunicationConstants.errBase - 8
                }
            }
        }
        return 1
    }

    override fun closeComm(): Int {
        try {
            SmartLog.log("finalizando comunicacao com pinpad")
            // Only clears the running flag and does not disconnect, so the next openComm calls
            // connectByMac again.
            isRunning = false
            return 1
        } catch (e: Exception) {
            when (e) {
                is CouldNotCloseInputStreamException -> {
                    SmartLog.throwable(e)
                    SmartLog.log("CloseComm exception InputStream")
                    return CommunicationConstants.errBase - 11
                }
                is CouldNotCloseOutputStreamException -> {
                    SmartLog.throwable(e)
                    SmartLog.log("CloseComm exception OutputStream")
                    return CommunicationConstants.errBase - 10
                }
                is CouldNotCloseException -> {
                    SmartLog.throwable(e)
                    SmartLog.log("CloseComm exception socket")
                    return CommunicationConstants.errBase - 12
                }
                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * Polls every DELAY_RECEIVE ms until timeout ms have passed and returns one byte as 0 to 255.
     * It returns -13 on timeout or abort and -14 on IOException. An abort also resets the flag, so
     * the next call is not cut short.
     */
    override fun getByte(timeout: Int): Int {
        val startChrono = SystemClock.elapsedRealtime()
        while (SystemClock.elapsedRealtime() - startChrono < timeout) {
            if (abort.get()) {
                SmartLog.log("abort is true, aborting transaction")
                setAbort(false)
                return -13
            }
            try {
                // The read happens under the lock so handleIncomingData cannot replace the stream
                // partway through. The return inside run leaves getByte directly with the byte.
                if (synchronized(this) { dataOutput?.let { inputStream ->
                        inputStream.available() > 0 && run {
                            val data = inputStream.read()
                            SmartLog.log("comando Byte obtido: $data")
                            return data
                        }
                    } } == true) continue
            } catch (e: IOException) {
                SmartLog.log("comando Byte não obtido por IOException")
                return -14
            }
            Thread.sleep(DELAY_RECEIVE)
        }
        SmartLog.log("comando Byte não obtido")
        return -13
    }

    override fun getBuffer(buffer: ByteArray, size: IntArray, timeout: Int): Int {
        SmartLog.log("Obtendo buffer com o pinpad, timeout: $timeout - buffer:$buffer  - size: $size")
        return -14
    }

    /**
     * Returns the size argument, not block.size. An interruption during the pauses returns errBase
     * minus 15.
     */
    override fun sendBlock(block: ByteArray, size: Int): Int {
        try {
            SmartLog.log(
                "Enviando comando pinpad, bytes-block: ${
                    String(
                        block,
                        Charsets.UTF_8
                    )
                } - Size: $size - DECIMAL ${
                    DataBytes.byteArrayToDecimal(block)
                } - HEXA ${DataBytes.bytesToHex(block)} "
            )
            // The buffer is cleared and the window opened before writing, so the reply is
            // collected from an empty start and no leftover bytes are mixed in.
            synchronized(this) {
                dataOutput = null
                inCommand = true
            }
            var offset = 0
            var part = 1
            SmartLog.log("Block size: ${block.size}")
            while (offset < block.size) {
                // Clamps the last chunk to the block's end.
                val end = minOf(offset + DEFAULT_CHUNK_SIZE, block.size)
                val chunk = block.copyOfRange(offset, end)
                SmartLog.log("Enviando comando pinpad , bytesCount: $offset - Size: $end Enviando comando pinpad , Parte: $part chuck: ${String(chunk, Charsets.UTF_8)}")
                bleManager.writeData(chunk)
                // Waits 60 ms after each chunk before writing the next.
                Thread.sleep(DELAY_RECEIVE + 10)
                offset = end
                part++
            }
            return size
        } catch (e: InterruptedException) {
            SmartLog.throwable(e)
            SmartLog.log("SendBlock OutStream null")
            return CommunicationConstants.errBase - 15
        }
    }

    /**
     * Returns all unread bytes at once, which leaves the stream empty, or null if nothing arrives
     * within timeout ms. Thread.sleep blocks the calling thread between polls rather than
     * suspending.
     */
    override suspend fun getReceivedBuffer(timeout: Int): ByteArray? {
        val startChrono = SystemClock.elapsedRealtime()
        while (SystemClock.elapsedRealtime() - startChrono < timeout) {
            synchronized(this) {
                dataOutput?.let {
                    if (it.available() > 0) {
                        return it.readBytes()
                    }
                }
            }
            Thread.sleep(DELAY_RECEIVE)
        }
        SmartLog.log("comando Buffer não obtido")
        return null
    }

    override suspend fun connectByDevice(device: BluetoothDevice): Int {
        SmartLog.log("Connecting by device ${device.name} ${device.address}")

        try {
            bleManager.init(context, bleParameters)
            bleParameters.isAutoReconnect = false

            // The bond state is read before connecting and passed to the wait closure together
            // with this instance.
            val alreadyBonded = device.bondState == BluetoothDevice.BOND_BONDED
            SmartLog.log("Device ${device.name} already bonded: $alreadyBonded")

            bleManager.connectByMac(device.address)

            // Aguarda até 15s pelo status esperado
            val result = withTimeoutOrNull(
                15_000L,
                GattCommunicationConnectByDeviceStatusReachedClosure(this, alreadyBonded)
            )

            return if (result != null) {
                SmartLog.log("Conectado ao dispositivo ${device.name} com status $result")
                1
            } else {
                SmartLog.log("Timeout ao conectar com ${device.name}")
                0
            }

        } catch (e: IllegalStateException) {
            SmartLog.log("Erro ao conectar com ${device.name}: ${e.message}")
            return 0
        } catch (e: Exception) {
            SmartLog.log("Erro ao conectar com ${device.name}: ${e.message}")
            return 0
        }
    }

    override fun disconnect(): Int {
        SmartLog.log("Disconnecting")

        return try {
            bleManager.disconnect()

            // The status is checked right after the disconnect call, so 1 is returned only if the
            // flow already shows DISCONNECTED at that moment. A status update that arrives later
            // still gives 0.
            if (connectionStatusFlow.value == BluetoothStatus.DISCONNECTED) {
                SmartLog.log("Desconectado do dispositivo")
                1
            } else {
                SmartLog.log("Falha ao desconectar")
                0
            }
        } catch (e: IllegalStateException) {
            SmartLog.log("Erro ao desconectar: ${e.message}")
            0
        } catch (e: Exception) {
            SmartLog.log("Erro ao desconectar: ${e.message}")
            0
        }
    }

    override fun isConnected(): Boolean {
        // Reports the manager's own state, not the status flow.
        return bleManager.isConnected
    }

    override fun setAbort(abort: Boolean) {
        SmartLog.log("setting abort: $abort")
        this.abort.set(abort)
    }
}

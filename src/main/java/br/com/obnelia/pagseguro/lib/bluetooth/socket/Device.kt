/*
 * Opens an RFCOMM socket to a Bluetooth device using the Serial Port Profile UUID and returns it
 * wrapped in a Connection. A socket that connects is recorded in BluetoothFallback, so a later
 * reset for the same address can close it.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.socket

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCloseSocketException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotCreateSocketException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.CouldNotEstablishConnection
import java.io.IOException
import java.util.UUID

/**
 * A paired device reached through an RFCOMM (serial port profile) socket.
 */
@SuppressLint("MissingPermission")
class Device private constructor(private val device: BluetoothDevice) {

    /**
     * May be null, as BluetoothDevice.getName can be.
     */
    fun name(): String? = device.name

    fun address(): String = device.address

    @Throws(CouldNotCreateSocketException::class, CouldNotEstablishConnection::class, CouldNotCloseSocketException::class)
    fun connect(): Connection {
        val socket = try {
            device.createRfcommSocketToServiceRecord(SPP_UUID)
        } catch (e: IOException) {
            throw CouldNotCreateSocketException()
        }
        try {
            socket.connect()
        } catch (e: IOException) {
            // A failed connect closes the socket. If that close also fails,
            // CouldNotCloseSocketException is thrown in place of CouldNotEstablishConnection.
            try {
                socket.close()
            } catch (closeError: IOException) {
                throw CouldNotCloseSocketException()
            }
            throw CouldNotEstablishConnection()
        }
        BluetoothFallback.connected(socket)
        return Connection(socket)
    }

    companion object {
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        fun forThis(device: BluetoothDevice): Device = Device(device)
    }
}

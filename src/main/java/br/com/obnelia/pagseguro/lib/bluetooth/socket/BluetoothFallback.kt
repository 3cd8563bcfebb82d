package br.com.obnelia.pagseguro.lib.bluetooth.socket

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import br.com.obnelia.pagseguro.lib.log.SmartLog
import java.io.IOException

/**
 * Keeps the Bluetooth adapter in use and the socket of the last connection, so that a new
 * connection to a device first closes what is left of the previous one.
 */
object BluetoothFallback {
    private var adapter: BluetoothAdapter? = null
    private var lastSocket: BluetoothSocket? = null

    fun adapter(): BluetoothAdapter? = adapter ?: BluetoothAdapter.getDefaultAdapter().also { adapter = it }

    fun resetAdapter() {
        adapter = null
    }

    internal fun connected(socket: BluetoothSocket) {
        lastSocket = socket
    }

    fun tryToResetConnection(device: BluetoothDevice) {
        val socket = lastSocket ?: return
        if (socket.remoteDevice?.address != device.address) return
        try {
            socket.close()
        } catch (e: IOException) {
            SmartLog.log("BluetoothFallback: socket anterior não fechado")
        }
        lastSocket = null
    }
}

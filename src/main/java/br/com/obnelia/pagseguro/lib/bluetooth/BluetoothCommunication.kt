/*
 * Routes every ICommunicationChannel call to either a socket-based or a GATT-based Bluetooth
 * channel. Calls go to the socket channel until setCommunication picks a mode from the device
 * address. Both channels are created up front and receive the same address, so switching only
 * changes where later calls go. The GATT manager is a shared instance built from the BLE manager
 * and control-writer singletons.
 */
package br.com.obnelia.pagseguro.lib.bluetooth

import android.content.Context
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.GattCommunication
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleControlWriter
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleManager
import br.com.obnelia.pagseguro.lib.bluetooth.socket.SocketCommunication

class BluetoothCommunication(context: Context) : ICommunicationChannel {
    /**
     * SOCKET is the default, so calls made before setCommunication go to the socket channel.
     */
    private var communication = Communication.SOCKET
    private val socketCommunication = SocketCommunication()
    private val bleManager = BleManager.getInstance()
    private val bleControlWriter = BleControlWriter.getInstance()
    private val gattManager =
        GattCommunication.getInstance(context, bleManager, bleControlWriter)

    override fun clearSerial(): Int =
        getActiveChannel().clearSerial()

    override fun openComm(): Int =
        getActiveChannel().openComm()

    override fun closeComm(): Int =
        getActiveChannel().closeComm()

    override fun getByte(timeout: Int): Int =
        getActiveChannel().getByte(timeout)

    override fun getBuffer(buffer: ByteArray, size: IntArray, timeout: Int): Int =
        getActiveChannel().getBuffer(buffer, size, timeout)

    override fun sendBlock(block: ByteArray, size: Int): Int =
        getActiveChannel().sendBlock(block, size)

    override suspend fun getReceivedBuffer(timeout: Int): ByteArray? =
        getActiveChannel().getReceivedBuffer(timeout)

    override fun isConnected(): Boolean =
        getActiveChannel().isConnected()

    override fun setAbort(abort: Boolean) {
        getActiveChannel().setAbort(abort)
    }

    /**
     * Call this before openComm. The mode and both channels' addresses are set here, and neither
     * channel is opened or closed.
     */
    fun setCommunication(macAddress: String) {
        communication = macAddress.getCommunication()
        gattManager.deviceIdentification = macAddress
        socketCommunication.macAddress = macAddress
    }

    /**
     * Chosen again on every call, so after a mode change each later call goes only to the newly
     * selected channel.
     */
    private fun getActiveChannel() = when (communication) {
        Communication.SOCKET -> socketCommunication
        Communication.GATT -> gattManager
    }
}

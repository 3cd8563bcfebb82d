/*
 * Declares a GATT communication channel that connects to a given BluetoothDevice, disconnects,
 * publishes connection status as a StateFlow, and holds a microphone listener and device
 * identification.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt

import android.bluetooth.BluetoothDevice

import br.com.obnelia.pagseguro.lib.bluetooth.ICommunicationChannel
import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus

import kotlinx.coroutines.flow.StateFlow

interface IGattCommunication : ICommunicationChannel {
    var microphoneGattListener: MicrophoneGattListener?
    suspend fun connectByDevice(device: BluetoothDevice) : Int
    fun disconnect(): Int
    val connectionStatusFlow: StateFlow<BluetoothStatus>
    var deviceIdentification: String
}

/*
 * Callback for a device's status change; a Kotlin lambda can implement it, and either argument may
 * be null.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners

import android.bluetooth.BluetoothDevice
import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus

fun interface BluetoothStatusChangedCallback {
    fun onStatusChanged(device: BluetoothDevice?, status: BluetoothStatus?)
}

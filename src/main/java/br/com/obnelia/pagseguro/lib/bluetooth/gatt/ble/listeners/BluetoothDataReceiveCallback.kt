/*
 * Callback for a block of received bytes, which may be null.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners

fun interface BluetoothDataReceiveCallback {
    fun onDataReceived(data: ByteArray?)
}

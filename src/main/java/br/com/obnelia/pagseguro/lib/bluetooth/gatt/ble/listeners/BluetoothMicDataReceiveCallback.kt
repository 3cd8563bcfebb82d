/*
 * Callback for a block of received mic bytes, which may be null.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners

fun interface BluetoothMicDataReceiveCallback {
    fun onMicDataReceived(data: ByteArray?)
}

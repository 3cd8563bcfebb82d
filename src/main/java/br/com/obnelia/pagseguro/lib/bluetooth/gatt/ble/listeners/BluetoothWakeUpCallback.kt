/*
 * Callback with no arguments; as a fun interface, a Kotlin lambda can implement it.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners

fun interface BluetoothWakeUpCallback {
    fun onWakeUp()
}

/*
 * Selects which Bluetooth transport BluetoothCommunication delegates to.
 */
package br.com.obnelia.pagseguro.lib.bluetooth

enum class Communication {
    GATT, SOCKET
}

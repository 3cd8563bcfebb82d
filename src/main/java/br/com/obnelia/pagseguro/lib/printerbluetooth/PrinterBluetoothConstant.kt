/*
 * Shared numeric settings for the Bluetooth printer link: success code, block size, zero byte
 * counts, timeout and delays.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

object PrinterBluetoothConstant {
    const val BLUETOOTH_RESULT_SUCESS = 1
    const val SPLIT_BLOCK_SIZE = 2048

    const val NO_BYTES_RECEIVED: Int = 0
    const val NO_BYTES_SENDED: Int = 0

    const val TIMEOUT: Int = 10000

    const val DELAY_CHECK_STATUS = 2000L
    const val DELAY_SEND = 250L
}

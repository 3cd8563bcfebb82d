/*
 * Prints an image and reports the outcome as a PrinterBluetoothResult.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

interface IPrintImageAPI {
    fun print(): PrinterBluetoothResult
}

/*
 * A mutable result record whose defaults hold the unknown-error code, error code and message.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

data class PrinterBluetoothResult(
    var result: Int? = -1999,
    var errorCode: String? = "PP9999",
    var errorMessage: String? = "Erro desconhecido"
)

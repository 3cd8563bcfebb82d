/*
 * Copies the result, the error code and the error message of a PlugPagError onto an existing
 * PrinterBluetoothResult, replacing whatever values it held before.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth.extension

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError
import br.com.obnelia.pagseguro.lib.printerbluetooth.PrinterBluetoothResult

internal fun PrinterBluetoothResult.applyError(plugPagError: PlugPagError) {
    result = plugPagError.result
    errorCode = plugPagError.errorCode
    errorMessage = plugPagError.errorMessage
}

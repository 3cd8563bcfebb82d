/*
 * Wraps a print job as a suspend function that builds a request from the API's path and sends the
 * image.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

import br.com.obnelia.pagseguro.lib.tlv.delivery.response.TerminalPrintResponse
import kotlinx.coroutines.CoroutineScope

internal class PrinterBluetoothAPIPrintClosure(
    private val api: PrinterBluetoothAPI
) : suspend (CoroutineScope) -> TerminalPrintResponse {
    override suspend fun invoke(scope: CoroutineScope): TerminalPrintResponse {
        // The status check runs only after an OK send, and the send response is returned either
        // way.
        return api.trySendImageToPrint(api.buildPrintResquest(api.path)).also { if (it.isStatusOk()) api.tryCheckPrintStatus() }
    }
}

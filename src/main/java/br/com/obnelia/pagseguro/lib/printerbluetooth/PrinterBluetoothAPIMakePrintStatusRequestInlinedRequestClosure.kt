/*
 * Runs one print status exchange with the terminal. It logs and encodes the request, sends it
 * through Perform, reads the reply and decodes it as a TerminalPrintStatusResponse. Invoke returns
 * a Response on both paths, because a PlugPagException becomes an error response instead of
 * propagating.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PlugPagException
import br.com.obnelia.pagseguro.lib.printerbluetooth.logger.Logger
import br.com.obnelia.pagseguro.lib.tlv.delivery.request.Request
import br.com.obnelia.pagseguro.lib.tlv.delivery.request.TerminalPrintStatusRequest
import br.com.obnelia.pagseguro.lib.tlv.delivery.response.Response
import br.com.obnelia.pagseguro.lib.tlv.delivery.response.TerminalPrintStatusResponse
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer

/**
 * Wraps a Perform and a Request as a no-argument function, so the whole exchange runs again on
 * each invoke.
 */
class PrinterBluetoothAPIMakePrintStatusRequestInlinedRequestClosure(
    private val perform: Perform,
    private val request: Request
) : () -> Response {
    override fun invoke(): Response {
        var response: Response
        try {
            Logger.dumpRequest(request)
            // The request is written with the print status request serializer.
            @Suppress("UNCHECKED_CAST")
            val requestBytes = TerminalBluetoothMessage.encodeToBluetoothMessage(
                serializer<TerminalPrintStatusRequest>() as SerializationStrategy<Request>,
                request
            )
            Logger.dumpBytes(requestBytes)
            // The send must come before the read on the same Perform, and the bytes that
            // receiveMessage returns are decoded as the reply.
            perform.sendBytes(requestBytes)
            val responseBytes = perform.receiveMessage()
            Logger.dumpBytes(responseBytes)
            // The reified helper parses the reply with the TerminalPrintStatusResponse serializer,
            // whatever the runtime type of the request.
            response = TerminalBluetoothMessage.decodeFromBluetoothMessage<TerminalPrintStatusResponse>(responseBytes)
            Logger.dumpResponse(response)
            Logger.log("Response with success.")
        } catch (e: PlugPagException) {
            // A PlugPagException from encoding, sending, receiving or decoding lands here and
            // becomes a response carrying PlugPagError.instance.result. Any other exception type
            // still propagates.
            Logger.log("Error on performRequest. Applying PlugPagError.", e)
            response = TerminalPrintStatusResponse(PlugPagError.instance.result)
        } finally {
            // This runs after both the success path and the error path, and it only writes a log
            // entry.
            Logger.log("Closing socket on finally block.")
        }

        return response
    }
}

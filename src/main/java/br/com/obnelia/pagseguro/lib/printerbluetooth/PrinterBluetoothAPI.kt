/*
 * Sends an image file to a Bluetooth-connected terminal for printing and reports the outcome as a
 * PrinterBluetoothResult. print checks the file and opens the connection. It then runs the print
 * closure on Dispatchers.Default while blocking the calling thread. The helpers build the request
 * list (a header plus gzip chunks), send each request in order, and poll the print status.
 * Failures raised as PlugPagException are recorded in the shared PlugPagError singleton and copied
 * into the result, and the connection is closed in a finally block whatever the outcome.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PinPadCommunicationException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PlugPagException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterBufferSizeException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterDecompressException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterErrorParamsException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterFileNotFoundException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterGenericException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterLowBatteryException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterNoPaperException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterNoPrinterException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterPrinterBusyException
import br.com.obnelia.pagseguro.lib.plugpagerror.exception.PrinterRetryException
import br.com.obnelia.pagseguro.lib.printerbluetooth.extension.applyError
import br.com.obnelia.pagseguro.lib.printerbluetooth.extension.crc32Hash
import br.com.obnelia.pagseguro.lib.printerbluetooth.extension.isEmptyOrNull
import br.com.obnelia.pagseguro.lib.printerbluetooth.extension.isExists
import br.com.obnelia.pagseguro.lib.printerbluetooth.extension.split
import br.com.obnelia.pagseguro.lib.printerbluetooth.logger.Logger
import br.com.obnelia.pagseguro.lib.tlv.delivery.request.TerminalPrintRequest
import br.com.obnelia.pagseguro.lib.tlv.delivery.request.TerminalPrintStatusRequest
import br.com.obnelia.pagseguro.lib.tlv.delivery.response.TerminalPrintResponse
import br.com.obnelia.pagseguro.lib.tlv.delivery.response.TerminalPrintStatusResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class PrinterBluetoothAPI(
    val firmware: String,
    val appName: String,
    val appVersion: String,
    val path: String,
    val bluetooth: IBluetooth
) : IPrintImageAPI {

    private val perform = Perform(bluetooth)
    /**
     * Process-wide singleton that holds the error state, so each print call resets it before
     * starting and reads it back at the end.
     */
    private val plugPagError = PlugPagError.instance

    override fun print(): PrinterBluetoothResult {
        Logger.log("Iniciando a impressao...")

        val printResult = PrinterBluetoothResult()
        // Resetting here, before any step can record an error, keeps an error from a previous
        // print out of this result.
        plugPagError.reset()

        try {
            verifyFilePath()
            openConn()

            // runBlocking keeps print synchronous for its caller while giving the closure, which
            // receives this instance, a coroutine context for the suspend helpers below.
            runBlocking {
                withContext(Dispatchers.Default, PrinterBluetoothAPIPrintClosure(this@PrinterBluetoothAPI))
            }
        } catch (e: PlugPagException) {
            Logger.log("Erro na impressao: " + e.message);
            e.applyPlugPagError()
        } finally {
            bluetooth.closeConnection()
        }

        // After a successful run the singleton still holds the state set by reset, so the result
        // reflects no recorded error.
        printResult.applyError(plugPagError)

        return printResult
    }

    fun openConn() {
        Logger.log("Abrindo conexao...")

        // openConnection returns an Int and only 1 counts as success; for example, 0 or -1 throws
        // PinPadCommunicationException, which print records.
        bluetooth.openConnection().takeIf { it != 1 }?.run {
            Logger.log("Falha ao abrir conexao...")
            throw PinPadCommunicationException()
        }
    }

    fun verifyFilePath() {
        // Runs before openConn, so a missing or empty path fails without touching Bluetooth.
        if (!path.isExists() || path.isEmptyOrNull()) {
            Logger.log("Arquivo nao encontrado!")
            throw PrinterFileNotFoundException()
        }
    }

    fun makePrintStatusRequest(): TerminalPrintStatusResponse {
        // The interceptor's result is cast, so a closure that yields any other type fails with
        // ClassCastException instead of a PlugPagException.
        return perform.interceptor(
            PrinterBluetoothAPIMakePrintStatusRequestInlinedRequestClosure(perform, TerminalPrintStatusRequest(firmware))
        ) as TerminalPrintStatusResponse
    }

    // Polls the printer status until the print finishes or an error status is reported.
    suspend fun tryCheckPrintStatus() {
        do {
            Logger.log("Iniciando consulta de status.")

            val response = makePrintStatusRequest()

            Logger.log("Status: " + response.printStatus)

            // A blank status is treated as a lost link before the when is evaluated.
            if (response.isStatusNullOrBlank()) throw PinPadCommunicationException()

            // "0" and "4" end polling at once, "1" to "3" wait two seconds and poll again, and "5"
            // to "10" throw. Any other value neither waits nor throws, so the loop repeats
            // immediately while isPrintDone is false.
            when (response.printStatus) {
                "0", "4" -> return
                "1", "2", "3" -> {
                    Logger.log("Aguardando 2000 milisegundos.")

                    delay(2000)
                }
                "5" -> throw PrinterGenericException()
                "6" -> throw PrinterErrorParamsException()
                "7" -> throw PrinterBufferSizeException()
                "8" -> throw PrinterLowBatteryException()
                "9" -> throw PrinterRetryException()
                "10" -> throw PrinterNoPaperException()
            }

        } while (!response.isPrintDone())
    }

    /**
     * Returns the header request at index 0, followed by one request per gzip chunk in order. For
     * example, three chunks give sequence numbers 1, 2 and 3 with continuation flags "1", "1" and
     * "0".
     */
    internal fun buildPrintResquest(path: String): ArrayList<TerminalPrintRequest> {
        Logger.log("Construindo a requisicao de impressao!")

        val printRequestList = ArrayList<TerminalPrintRequest>()
        val imageBytes = ProcessImage.getBytes(path)
        val imageBytesGZIP = ProcessImage.compressWithGZip(path)
        // Each chunk is at most 2048 bytes of the compressed data. The header, in contrast,
        // carries the CRC32 and size of the uncompressed bytes.
        val imageParts = imageBytesGZIP.split(2048)

        Logger.log("Tamanho original: " + imageBytes.size)
        Logger.log("Tamanho gzip: " + imageBytesGZIP.size)

        // Header request: describes the whole image before its compressed parts are sent.
        printRequestList.add(
            TerminalPrintRequest(
                firmware,
                ProcessImage.versionSOTLV,
                appName,
                appVersion,
                "1",
                imageBytes.crc32Hash().toString(),
                "0",
                "1",
                ProcessImage.getBytes(path).size.toString()
            )
        )

        for (index in imageParts.indices) {
            printRequestList.add(
                TerminalPrintRequest(
                    firmware,
                    ProcessImage.versionSOTLV,
                    appName,
                    appVersion,
                    if (index < imageParts.size - 1) "1" else "0",
                    imageParts[index].crc32Hash().toString(),
                    (index + 1).toString(),
                    "1",
                    imageParts[index].size.toString(),
                    imageParts[index]
                )
            )
        }

        return printRequestList
    }

    fun makePrintRequest(printRequest: TerminalPrintRequest): TerminalPrintResponse {
        // One send and one receive per call: the request is encoded, written, and the reply
        // decoded into a TerminalPrintResponse.
        return perform.interceptor {
            try {
                Logger.dumpRequest(printRequest)

                val request = TerminalBluetoothMessage.Default.encodeToBluetoothMessage(printRequest)

                Logger.dumpBytes(request)

                perform.sendBytes(request)

                val message = perform.receiveMessage()

                Logger.dumpBytes(message)

                TerminalBluetoothMessage.Default.decodeFromBluetoothMessage<TerminalPrintResponse>(
                    message
                ).let {
                    Logger.dumpResponse(it)
                    Logger.log("Response with success.")
                    return@interceptor it
                }
            } catch (e: PlugPagException) {
                Logger.log("Error on performRequest. Applying PlugPagError.", e)
                // A PlugPagException does not escape here. It becomes a response built from the
                // singleton's current result, which trySendImageToPrint then checks like any other
                // status.
                return@interceptor TerminalPrintResponse(PlugPagError.instance.result)
            } finally {
                Logger.log("Closing socket on finally block.")
            }
        }
    }

    /**
     * Sends the requests in list order, stops at the first response that is not OK, and otherwise
     * returns the response to the last request.
     */
    suspend fun trySendImageToPrint(printeRequestList: ArrayList<TerminalPrintRequest>): TerminalPrintResponse {
        Logger.log("Iniciando o envio da imagem...")

        var response = TerminalPrintResponse()

        for (i in printeRequestList.indices) {
            Logger.log("Enviado pagina " + i + " de " + (printeRequestList.size - 1))

            response = makePrintRequest(printeRequestList.get(i))

            // A null or empty status means no usable reply was received, and it is reported as a
            // communication failure.
            if (response.isStatusNullOrEmpty()) throw PinPadCommunicationException()

            if (!response.isStatusOk()) {
                println("Erro ao receber o buffer : ${response.printStatus}")
                throwsExceptionResponse(response)
            }

            // The 250 ms pause follows every accepted request, including the last one.
            delay(250)
        }

        return response
    }

    // Always throws: maps the print status to its exception, falling back to a generic one.
    private fun throwsExceptionResponse(response: TerminalPrintResponse) {
        // These codes follow a different mapping from the polling codes. For example, "4" here
        // means a buffer-size error, while in tryCheckPrintStatus "4" ends polling.
        when (response.printStatus) {
            "1" -> throw PrinterGenericException()
            "2", "3", "5", "7" -> throw PrinterErrorParamsException()
            "4" -> throw PrinterBufferSizeException()
            "6" -> throw PrinterDecompressException()
            "8" -> throw PrinterNoPrinterException()
            "9" -> throw PrinterPrinterBusyException()
        }

        // Reached only for statuses outside "1" to "9".
        if (response.isStatusNullOrEmpty()) throw PinPadCommunicationException()

        throw PrinterGenericException()
    }
}

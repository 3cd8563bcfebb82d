/*
 * Turns payment and process outcomes into LED signals on a Bluetooth card reader, and exposes its
 * battery level. Each LED helper blocks its caller on the IO dispatcher and goes through
 * runDeviceCommand. runDeviceCommand opens the link through isConnectionOpen if needed, then sends
 * the packed command, reads an ack byte and a response buffer, cleans the text and clears the
 * serial line. The LED helpers discard the returned string.
 */
package br.com.obnelia.pagseguro.plugpag

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.DataBytes
import br.com.obnelia.pagseguro.lib.commandbc.CommandEnum
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.libswitch.comm.BCCommandApi
import br.com.obnelia.pagseguro.libswitch.comm.BComp
import br.com.obnelia.pagseguro.libswitch.comm.LedColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object PlugPagBluetoothBCEvent {

    /**
     * Passed as the duration argument to every turnOnLed call, so all three colours use the same
     * length.
     */
    private const val LED_SECONDS = 5
    private const val DELAY_SUCCESS = 1000L


    fun runApprovedTransaction() {
        ledGreen()
    }

    fun runDeniedTransaction() = ledRed()

    fun runWaitProcess() = ledYellow()

    fun runCancelProcess() = ledRed()

    fun runErrorProcess() = ledRed()

    /**
     * The getter queries the reader on every read; nothing is cached.
     */
    val batteryLevel: Int
        get() = BCCommandApi.getBatteryLevel()


    private fun ledGreen() {
        // runBlocking makes each public run method synchronous: the caller waits until the whole
        // connect, send and read sequence ends.
        runBlocking(Dispatchers.IO) {
            runDeviceCommand(CommandEnum.TURN_LED) { BCCommandApi.turnOnLed(LedColor.GREEN,LED_SECONDS) }
        }
    }

    private fun ledRed() {
        runBlocking(Dispatchers.IO) {
            runDeviceCommand(CommandEnum.TURN_LED) { BCCommandApi.turnOnLed(LedColor.RED,LED_SECONDS) }
        }
    }


    private fun ledYellow() {
        runBlocking(Dispatchers.IO) {
            runDeviceCommand(CommandEnum.TURN_LED) {
                BCCommandApi.turnOnLed(LedColor.YELLOW,LED_SECONDS)
            }
        }
    }


    private suspend fun runDeviceCommand(command: CommandEnum, getCommand: () -> String): String = withContext(Dispatchers.IO) {
        // Fallback result: the command's own value followed by "031". It is returned when the link
        // cannot be opened or the cleaned response ends up empty.
        val ERROR = "${command.value}031"
        if (!isConnectionOpen()) {
            SmartLog.log("Connection is not opened")
            return@withContext ERROR
        }

        val buffRequestCommand = DataBytes.packData(getCommand())
        BComp.SendBlock(buffRequestCommand, buffRequestCommand.size)


        val resultOK = BComp.getCommunication().getByte(5000)
        SmartLog.log("Command response ack: $resultOK")

        val buffer = BComp.getCommunication().getReceivedBuffer(5000)
        // the first byte 22 is dropped from the response before decoding
        var commandResult = buffer?.toMutableList()?.also { it.remove(22.toByte()) }?.toByteArray()?.let { String(it) } ?: ""
        SmartLog.log("Command response: $commandResult")

        // Responses that begin with the GET_INFO or GET_TERMINAL_INFO prefixes keep their text
        // unchanged. Any other response loses every character outside A–Z, a–z and 0–9. For
        // example, "AB-12 " becomes "AB12".
        if (!(commandResult.startsWith(CommandEnum.GET_INFO.value) || commandResult.startsWith(CommandEnum.GET_TERMINAL_INFO.value))) commandResult = commandResult.replace("[^a-zA-Z0-9]".toRegex(), "")
        SmartLog.log("CommandResult $commandResult")
        BComp.getCommunication().clearSerial()

        // A null buffer gives "", so a missing response and an all-symbol response both return
        // ERROR.
        return@withContext if (commandResult.isEmpty()) ERROR else commandResult
    }

    private suspend fun isConnectionOpen(): Boolean = withContext(Dispatchers.IO) {
        // When the link is already up, the wake-up handshake is skipped.
        if (BComp.getCommunication().isConnected()) return@withContext true
        BComp.getCommunication().openComm()
        // send a wake-up byte (24); the reader answers 4 when it is ready
        val bytArray = byteArrayOf(24)
        BComp.getCommunication().sendBlock(bytArray, bytArray.size)
        val response = BComp.getCommunication().getByte(5000)
        val status = response == 4
        // The 1000 ms pause happens only after a successful handshake, before the first command is
        // sent.
        if(status) {
            delay(DELAY_SUCCESS)
        }
        return@withContext status
    }
}

/*
 * Builds or sends commands for the board. turnOnLed only returns the string from CommandBCBuilder.
 * playBeep and getBatteryLevel get a command from CommandBCApi, pack it with DataBytes.packData
 * and return BComp.SendBlock's integer result for those bytes.
 */
package br.com.obnelia.pagseguro.libswitch.comm

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.DataBytes
import br.com.obnelia.pagseguro.lib.commandbc.CommandBCApi
import br.com.obnelia.pagseguro.lib.commandbc.CommandBCBuilder
import br.com.obnelia.pagseguro.lib.commandbc.CommandEnum

object BCCommandApi {

    fun turnOnLed(ledColor: LedColor, timeInSeconds: Int): String = CommandBCBuilder()
            .setCommand(CommandEnum.TURN_LED)
            .addParam("1")
            .addParam(ledColor.color)
            .addParamIntFormatted("%03d", timeInSeconds)
            .build()

    fun playBeep(intervalInMilliseconds: Int, frequencyHertz: Int): Int {
        val beep = CommandBCApi().playBeep(intervalInMilliseconds, frequencyHertz)
        val beepBytes = DataBytes.packData(beep)
        return BComp.SendBlock(beepBytes, beepBytes.size)
    }

    fun getBatteryLevel(): Int {
        val battery = CommandBCApi().batteryLevel
        val batteryBytes = DataBytes.packData(battery)
        return BComp.SendBlock(batteryBytes, batteryBytes.size)
    }

}

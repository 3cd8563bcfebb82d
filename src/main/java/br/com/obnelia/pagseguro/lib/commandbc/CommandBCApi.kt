/*
 * Builds the text of specific PinPad commands through CommandBCBuilder.
 */
package br.com.obnelia.pagseguro.lib.commandbc

/**
 * Ready-made PinPad commands.
 */
class CommandBCApi {

    /**
     * Adds the interval and then the frequency, each formatted with %05d, as the parameters.
     */
    fun playBeep(intervalInMilliseconds: Int, frequencyHertz: Int): String = CommandBCBuilder()
        .setCommand(CommandEnum.PLAY_BEEP)
        .addParamIntFormatted("%05d", intervalInMilliseconds)
        .addParamIntFormatted("%05d", frequencyHertz)
        .build()

    val batteryLevel: String
        get() = CommandBCBuilder().setCommand(CommandEnum.BATTERY_LEVEL).build()
}

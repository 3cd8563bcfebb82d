package br.com.obnelia.pagseguro.lib.commandbc

/**
 * PinPad commands (three letters). The PinPad reply starts with the same three letters,
 * followed by the three-digit status ("031" is a communication error).
 */
enum class CommandEnum(val value: String) {
    TURN_LED("LED"),
    PLAY_BEEP("BEP"),
    BATTERY_LEVEL("BAT"),
    GET_INFO("GIN"),
    GET_TERMINAL_INFO("GTI")
}

package br.com.obnelia.pagseguro.libswitch.comm

/**
 * Enum for LED colors
 */
enum class LedColor(val color: String) {
    RED("R"),
    GREEN("G"),
    YELLOW("Y"),
    BLUE("B")
}

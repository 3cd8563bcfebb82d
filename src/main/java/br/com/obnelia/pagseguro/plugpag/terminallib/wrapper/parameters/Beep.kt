/*
 * Holds a beep's frequency and duration, rejecting a duration of zero or below when constructed.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.exceptions.TerminalLibException

data class Beep(
    val frequency: Frequency,
    val duration: Int
) {

    init {
        require(duration > 0) {
            // This lambda runs only on failure and throws first, so callers get
            // TerminalLibException, not IllegalArgumentException.
            throw TerminalLibException("Duration must be greater than 0")
        }
    }
}

/*
 * Carries an optional message and an event code that defaults to -2.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

data class TerminalLibEventData(val message: String? = null, val eventCode: Int = DEFAULT_EVENT_CODE) {
    private companion object {
        private const val DEFAULT_EVENT_CODE = -2
    }
}

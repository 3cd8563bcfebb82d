package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

/**
 * Recebe as mensagens de andamento enviadas pelo serviço do terminal.
 */
interface TerminalLibEventListener {
    fun onEvent(eventData: TerminalLibEventData)
}

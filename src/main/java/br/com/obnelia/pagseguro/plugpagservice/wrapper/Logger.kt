package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * O wrapper registra pelo mesmo Logger da TerminalLib.
 */
typealias Logger = br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger

package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper

/**
 * Dados de autenticação da aplicação.
 */
open class TerminalServiceAppIdentification(
    val name: String,
    val version: String,
    val wrapperVersion: String
)

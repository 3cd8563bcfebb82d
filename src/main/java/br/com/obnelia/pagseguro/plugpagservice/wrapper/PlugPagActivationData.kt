package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

/**
 * Código de ativação do terminal.
 */
data class PlugPagActivationData(val activationCode: String) : Serializable

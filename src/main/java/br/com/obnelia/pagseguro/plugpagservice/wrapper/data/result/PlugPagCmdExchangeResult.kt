/*
 * Carries the result of a command exchange: optional returned bytes, plus a message and error code
 * that can be changed later.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result

data class PlugPagCmdExchangeResult(
    val cmd: ByteArray? = null,
    var message: String? = null,
    var errorCode: String? = null
)

/*
 * Plain, non-serializable pair of a numeric result code and an error string.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

data class PlugPagMockResult(
    val codeResult: Int,
    val errorCode: String
)

/*
 * Holds the integer code returned by an abort request.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

data class PlugPagAbortResult(val result: Int)

/*
 * Maps integer result codes to PlugPagError values, using a matching PlugPagErrorConstants entry
 * when one exists and otherwise building an error from the code and a message the caller supplies.
 */
package br.com.obnelia.pagseguro.plugpag.extension

import br.com.obnelia.pagseguro.plugpag.error.PlugPagError
import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import kotlin.math.abs

fun Int.toPlugPagError(): PlugPagError? =
    PlugPagErrorConstants.values().firstOrNull { it.result == this }?.toPlugPagError()

fun Int.toPlugPagErrorOr(
    message: String
): PlugPagError = toPlugPagError() ?: PlugPagError(
    result = this,
    errorCode = this.toPPErrorCode(),
    message = message
)

/**
 * Drops the sign, so -1 and 1 both give "PP1".
 */
fun Int.toPPErrorCode(): String = "PP${abs(this)}"
fun PlugPagErrorConstants.toPlugPagError(): PlugPagError = PlugPagError(
    result = this.result,
    errorCode = this.result.toPPErrorCode(),
    message = this.message
)

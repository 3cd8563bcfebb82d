/*
 * A null response, a nonzero result, or any error code except "0000" counts as a failure.
 */
@file:JvmName("ResponseKt")

package br.com.obnelia.pagseguro.lib.tlv.delivery.response

private const val MOBILE_SUCCESS_ERROR_CODE = "0000"

public fun Response?.isMobileFailure(): Boolean {
    return this == null
            || result != 0
            || errorCode != MOBILE_SUCCESS_ERROR_CODE
}

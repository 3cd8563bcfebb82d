/*
 * Maps Booleans to and from the "1"/"0" strings of message fields.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.extension

private const val STRING_BOOL_TRUE = "1"
private const val STRING_BOOL_FALSE = "0"

internal fun Boolean.toMobileBoolStr(): String =
    if (this) STRING_BOOL_TRUE else STRING_BOOL_FALSE

/**
 * Anything but exactly "1" is false.
 */
internal fun String?.toMobileBoolean(): Boolean = !this.isNullOrBlank() && this == STRING_BOOL_TRUE

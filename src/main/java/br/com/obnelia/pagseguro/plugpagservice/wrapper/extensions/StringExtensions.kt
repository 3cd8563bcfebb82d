/*
 * Cuts a string to at most max characters, so "hello".truncate(3) gives "hel".
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import kotlin.math.min

internal fun String.truncate(max: Int): String {
    return substring(0, min(length, max))
}

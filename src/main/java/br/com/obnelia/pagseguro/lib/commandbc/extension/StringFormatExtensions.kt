/*
 * Lets a pattern string format a single integer through String.format.
 */
package br.com.obnelia.pagseguro.lib.commandbc.extension

internal fun String.formatted(value: Int): String {
    return String.format(this, value)
}

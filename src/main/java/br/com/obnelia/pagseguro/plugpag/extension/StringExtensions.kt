package br.com.obnelia.pagseguro.plugpag.extension

/**
 * Helper to truncate text in a specific max length.
 *
 * @param max maximum length of the resulting string.
 */
fun String.truncate(max: Int): String =
    this.substring(0, minOf(this.length, max))

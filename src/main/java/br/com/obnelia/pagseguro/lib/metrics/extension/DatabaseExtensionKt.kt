/*
 * Counts a Long insert result as success when non-negative, so -1 means failure.
 */
package br.com.obnelia.pagseguro.lib.metrics.extension

internal fun Long.isInserted(): Boolean = this >= 0

/*
 * Produces a new random version-4 UUID as a standard hyphenated string.
 */
package br.com.obnelia.pagseguro.lib.metrics.uuid

import java.util.UUID

internal object RandomUUID {
    fun generate() = UUID.randomUUID().toString()
}

/*
 * Renders an event as its name followed by its attributes as key:value pairs.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.extension

import br.com.obnelia.pagseguro.lib.metrics.v2.model.MetricEvent

internal fun MetricEvent.debugLog() =
    "$eventName (${attributes.toList().joinToString(", ") { "${it.first}:${it.second}"}})"

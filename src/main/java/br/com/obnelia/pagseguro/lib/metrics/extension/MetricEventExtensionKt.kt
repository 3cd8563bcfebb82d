/*
 * Formats an event as its name plus parenthesised key:value pairs, e.g. click (id:3, tag:null).
 */
package br.com.obnelia.pagseguro.lib.metrics.extension

import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

internal fun MetricEvent.debugLog(): String =
    "$eventName (${this.attributes.toList()
        .joinToString(separator = ", ") { (key, value) -> "$key:$value" }})"

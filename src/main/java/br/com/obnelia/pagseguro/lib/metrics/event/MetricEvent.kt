/*
 * Carries one metric's event name and attribute map for dispatch to metric tools.
 */
package br.com.obnelia.pagseguro.lib.metrics.event

import br.com.obnelia.pagseguro.lib.metrics.config.MetricsBuildConfig
import br.com.obnelia.pagseguro.lib.metrics.extension.debugLog

data class MetricEvent(val eventName: String,
                       val attributes: Map<String, Any?>) {
    override fun toString(): String {
        // Release builds get Any's class-name-and-hash form, so attribute values are not printed.
        return if (MetricsBuildConfig.isRelease()) super.toString() else debugLog()
    }
}

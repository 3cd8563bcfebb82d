package br.com.obnelia.pagseguro.lib.metrics.v2.model

import br.com.obnelia.pagseguro.lib.metrics.v2.config.MetricsBuildConfig
import br.com.obnelia.pagseguro.lib.metrics.v2.extension.debugLog

/**
 * Main event from `New Relic`.
 *
 * @param eventName The name to be given to the event type
 * @param attributes A map with the information you want to send
 */
data class MetricEvent(val eventName: String, val attributes: Map<String, Any>) {

    override fun toString(): String {
        return if (MetricsBuildConfig.isRelease) super.toString() else debugLog()
    }
}

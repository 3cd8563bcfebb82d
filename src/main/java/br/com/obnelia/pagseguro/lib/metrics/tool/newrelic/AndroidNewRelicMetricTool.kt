/*
 * Forwards metric events to New Relic: it logs the event, converts its attributes to a Bundle and
 * hands them to the shared NewRelicAnalytics instance, whose boolean result becomes the send
 * result.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.newrelic

import androidx.annotation.VisibleForTesting
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.extensions.toBundle
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.tool.IMetricTool
import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.analytics.NewRelicAnalytics

class AndroidNewRelicMetricTool : IMetricTool {

    private val toolName = "NewRelic"

    /**
     * Fetched when the tool is constructed, and getInstance returns the same process-wide object
     * every time.
     */
    @VisibleForTesting
    internal val analytics: NewRelicAnalytics = NewRelicAnalytics.getInstance()


    override fun getToolName() = toolName

    override fun sendMetricEvent(metricEvent: MetricEvent): Boolean {
        Logger.log("New Relic log -> $metricEvent")
        return analytics.logEvent(
            metricEvent.eventName, metricEvent.attributes.toBundle()
        )
    }

}

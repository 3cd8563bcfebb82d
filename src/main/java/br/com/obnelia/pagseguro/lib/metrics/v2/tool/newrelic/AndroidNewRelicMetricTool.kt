/*
 * Sends each metric event to New Relic as one event through the shared NewRelicAnalytics instance,
 * with attributes converted to a Bundle, returning that call's success result.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic

import br.com.obnelia.pagseguro.lib.metrics.v2.extension.toBundle
import br.com.obnelia.pagseguro.lib.metrics.v2.model.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.v2.tool.IMetricTool
import br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic.analytics.NewRelicAnalytics

//Implementação de classe para salvar métricas no New Relic
class AndroidNewRelicMetricTool : IMetricTool {

    /**
     * Singleton shared by every tool instance.
     */
    internal val analytics = NewRelicAnalytics.instance

    override val toolName: String = "NewRelic"

    override fun sendMetricEvent(metricEvent: MetricEvent): Boolean {
        return analytics.logEvent(metricEvent.eventName, metricEvent.attributes.toBundle())
    }
}

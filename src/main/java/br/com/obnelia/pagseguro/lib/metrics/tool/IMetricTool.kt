/*
 * Contract for a metrics backend: send one event, returning a success flag or throwing
 * MetricException, and give the tool's name.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool

import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.exception.MetricException

interface IMetricTool {
    @Throws(MetricException::class)
    fun sendMetricEvent(metricEvent: MetricEvent): Boolean
    fun getToolName() : String
}

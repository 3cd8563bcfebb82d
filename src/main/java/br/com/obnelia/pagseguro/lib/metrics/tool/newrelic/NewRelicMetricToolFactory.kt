/*
 * Supplies the New Relic metric tool, building a new AndroidNewRelicMetricTool on each call.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.newrelic

import br.com.obnelia.pagseguro.lib.metrics.tool.IMetricTool

object NewRelicMetricToolFactory {
    fun createTool(): IMetricTool {
        return AndroidNewRelicMetricTool()
    }
}

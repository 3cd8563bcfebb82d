/*
 * Builds a new AndroidNewRelicMetricTool on each createTool call, typed as IMetricTool.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic

import br.com.obnelia.pagseguro.lib.metrics.v2.tool.IMetricTool

object NewRelicMetricToolFactory {
    fun createTool(): IMetricTool {
        return AndroidNewRelicMetricTool()
    }
}

/*
 * Sends events through a tool block, one success flag each; the callback runs only if all flags
 * are true, and dispatch hands each dto to MetricDispatcher.
 */
package br.com.obnelia.pagseguro.lib.metrics.extension

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.IMetricDto
import br.com.obnelia.pagseguro.lib.metrics.dispatcher.MetricDispatcher
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

internal fun Iterable<MetricEvent>.sendByTool(sendBlock: (MetricEvent) -> Boolean): List<Boolean> = this.map(sendBlock)

internal fun <MetricType: IMetricDto>Iterable<Boolean>.notifyCallback(metric: MetricType, callback: (MetricType) -> Unit) {
    // An empty flag list also counts as all true.
    if (this.all { it }) {
        callback(metric)
    }
}

internal fun <MetricType : IMetricDto>Iterable<MetricType>.dispatch(callback: MetricDispatcher.MetricSendCallback<MetricType>) {
    this.forEach { metric ->
        MetricDispatcher.dispatch(callback, metric)
    }
}

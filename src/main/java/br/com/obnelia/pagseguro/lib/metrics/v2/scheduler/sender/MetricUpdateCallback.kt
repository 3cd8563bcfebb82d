/*
 * Receives per-metric send results from MetricDispatcher and stores each one in the repository
 * under that metric's id.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.sender

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.v2.MetricRepository
import br.com.obnelia.pagseguro.lib.metrics.v2.dispatcher.MetricDispatcher
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric
import kotlin.reflect.typeOf

class MetricUpdateCallback() : MetricDispatcher.MetricSendCallback {

    private val metricRepository: MetricRepository by lazy {
        // The repository is resolved lazily from the global injection scope, so the lookup happens
        // on the first reported result rather than at construction.
        GlobalScope.getInstance(object : FullInjectType<MetricRepository>(typeOf<MetricRepository>()) {}.type) as MetricRepository
    }

    override fun onMetricSent(metric: Metric, sentToNewRelic: Boolean) {
        Logger.log("onMetricSent updating metric (" + metric.id + ") (v2)")
        Logger.log("sentToNewRelic = $sentToNewRelic")
        // The repository entry is matched by id, and the flag records whether the metric reached
        // New Relic.
        metricRepository.updateMetricDataSentResult(id = metric.id, sentToNewRelic = sentToNewRelic)
    }
}

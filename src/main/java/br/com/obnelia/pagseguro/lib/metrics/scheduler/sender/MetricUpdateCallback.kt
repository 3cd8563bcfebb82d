/*
 * Marks a metric as delivered by updating its stored row through MetricDataDao, keyed by the
 * metric's idMetric. There is one update per destination, New Relic or Firebase, so each
 * destination's sent flag is recorded separately. The DAO is resolved lazily on the first
 * callback.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.sender

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.api.common.dao.MetricDataDao
import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.dispatcher.MetricDispatcher
import kotlin.reflect.typeOf

class MetricUpdateCallback : MetricDispatcher.MetricSendCallback<BaseMetricDataDto> {

    private val metricDataDao: MetricDataDao by lazy {
        GlobalScope.getInstance(object : FullInjectType<MetricDataDao>(typeOf<MetricDataDao>()) {}.type) as MetricDataDao
    }

    override fun onMetricSendToNewRelic(metric: BaseMetricDataDto) {
        // Only idMetric is read from the metric. Two callbacks for the same metric simply issue
        // the same update twice.
        metricDataDao.updateMetricDataSentToNewRelic(metric.idMetric)
    }

    override fun onMetricSendToFirebase(metric: BaseMetricDataDto) {
        metricDataDao.updateMetricDataSentToFirebase(metric.idMetric)
    }
}

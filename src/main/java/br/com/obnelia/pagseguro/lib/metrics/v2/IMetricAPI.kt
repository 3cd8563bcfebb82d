/*
 * Public contract for recording a metric and reading back locally stored metric events.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2

import br.com.obnelia.pagseguro.lib.metrics.v2.model.MetricDto

interface IMetricAPI {

    suspend fun recordEvent(metric: MetricDto)

    suspend fun getLocalMetricsEventList(): List<MetricDto>
}

/*
 * Internal storage contract for metrics: insert them, list pending or local ones, record each send
 * result by id, then purge the sent entries.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2

import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric

internal interface IMetricRepository {

    suspend fun insert(metric: Metric)

    fun getMetricsToSend(): List<Metric>

    fun getLocalMetrics(): List<Metric>

    fun removeAllSent()

    fun updateMetricDataSentResult(id: String, sentToNewRelic: Boolean)

}

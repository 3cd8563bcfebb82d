/*
 * Wraps an IRealmDao so that each metric operation (storing, reading the local or to-send lists,
 * recording a send result and purging sent entries) goes straight to the DAO and is then logged.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2

import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric

internal class MetricRepository(private val dao: IRealmDao) : IMetricRepository {

    override suspend fun insert(metric: Metric) {
        dao.write(metric)
        Logger.log("saved metric (v2)")
    }

    override fun getLocalMetrics(): List<Metric> {
        return dao.queryLocalMetricList().also {
            Logger.log("local metrics ${it.size}")
        }
    }

    override fun getMetricsToSend(): List<Metric> {
        return dao.queryMetricList().also {
            Logger.log("metrics to send ${it.size}")
        }
    }

    override fun updateMetricDataSentResult(id: String, sentToNewRelic: Boolean) {
        // The log line runs only after the DAO call returns, so an exception skips it.
        dao.updateMetricSentResult(id, sentToNewRelic).also {
            Logger.log("metric $id updated")
        }
    }

    override fun removeAllSent() {
        dao.removeAllSent().also {
            Logger.log("all sent metrics removed")
        }
    }

    companion object {
        /**
         * Builds a new repository on every call rather than returning a shared instance.
         */
        fun getInstance(dao: IRealmDao): MetricRepository {
            return MetricRepository(dao)
        }
    }
}

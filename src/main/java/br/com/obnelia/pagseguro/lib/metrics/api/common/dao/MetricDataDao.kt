package br.com.obnelia.pagseguro.lib.metrics.api.common.dao

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.MetricData
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.MetricDataQueries

/**
 * Data Access Object for MetricData
 *
 * @property metricDataQueries SQLDelight-generated queries for MetricData
 * @param database SQLDelightDatabase (instance)
 */
open class MetricDataDao(database: EventMetricDatabase) {

    protected val metricDataQueries: MetricDataQueries = database.metricDataQueries

    /**
     * Inserts a MetricData entity on local database
     *
     * @param metric The MetricData being inserted.
     * @return the generated row id for inserted metric data, or -1 if the insert failed
     */
    fun insert(metric: MetricData) = runCatching {
        metricDataQueries.transactionWithResult {
            metricDataQueries.insertMetricData(
                idMetric = metric.idMetric,
                metricType = metric.metricType,
                sendToNewRelic = metric.sendToNewRelic,
                sendToFirebase = metric.sendToFirebase,
                metricTime = metric.metricTime
            )

            // Return the last inserted ID. This function is most practical
            // when used directly from callbacks of transactions.
            metricDataQueries.selectLastRowId().executeAsOne()
        }
    }.getOrDefault(-1L)

    /**
     * Updates a MetricData entity as being sent to NewRelic
     *
     * @param idMetric The metricData id being marked as sent on NewRelic
     */
    fun updateMetricDataSentToNewRelic(idMetric: Long) {
        metricDataQueries.updateMetricDataSentToNewRelic(idMetric = idMetric)
    }

    /**
     * Updates a MetricData entity as being sent to Firebase
     *
     * @param idMetric The metricData id being marked as sent on Firebase
     */
    fun updateMetricDataSentToFirebase(idMetric: Long) {
        metricDataQueries.updateMetricDataSentToFirebase(idMetric = idMetric)
    }

    /**
     * Since we already know that the MetricData entities that already sent for both destinations
     * (NewRelic and Firebase), there's no use for it anymore
     *
     * If at sometime we want to keep a [MetricData] entity for a metric type, create a new field like
     * `var doNotClear: Boolean = false` and change the query [removeAllSent] on the related statement
     * file to not remove these kind of entities
     */
    fun removeAllSent() {
        metricDataQueries.removeAllSent()
    }
}

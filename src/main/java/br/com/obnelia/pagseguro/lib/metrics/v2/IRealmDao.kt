/*
 * Lower-level persistence contract in which only write suspends, while queries, updates and
 * removals are plain calls.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2

import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric

internal interface IRealmDao {

    fun updateMetricSentResult(id: String, sentToNewRelic: Boolean)

    fun removeAllSent()

    fun queryLocalMetricList(): List<Metric>

    fun queryMetricList(): List<Metric>

    suspend fun write(metric: Metric)
}

/*
 * Stores metrics in Realm and tracks which ones still await sending. queryMetricList returns
 * non-local metrics whose sendToNewRelic flag is true. updateMetricSentResult clears that flag
 * after a successful send. removeAllSent then deletes non-local metrics whose flag is cleared.
 * PAYMENT_LOCAL metrics are read only through queryLocalMetricList and are kept out of both the
 * send and delete queries.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2

import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric
import io.realm.kotlin.Realm

internal class RealmDao(private val realm: Realm) : IRealmDao {

    companion object {
        const val QUERY_ALL_METRICS_SENT = "sendToNewRelic = false and name != 'PAYMENT_LOCAL'"
        const val QUERY_LOCAL_METRICS = "name = 'PAYMENT_LOCAL'"
        const val QUERY_METRICS_TO_SEND = "sendToNewRelic = true and name != 'PAYMENT_LOCAL'"
        /**
         * $0 is bound to the id argument, and LIMIT(1) keeps a single match.
         */
        const val UPDATE_METRIC_QUERY = "id = $0 LIMIT(1)"
    }

    override suspend fun write(metric: Metric) {
        realm.write { copyToRealm(metric) }
    }

    override fun queryLocalMetricList(): List<Metric> {
        return realm.query(Metric::class, QUERY_LOCAL_METRICS).find()
    }

    override fun queryMetricList(): List<Metric> {
        return realm.query(Metric::class, QUERY_METRICS_TO_SEND).find()
    }

    override fun updateMetricSentResult(id: String, sentToNewRelic: Boolean) {
        // The queried object is frozen, so findLatest fetches its live copy inside the write. If
        // the metric was deleted meanwhile, nothing changes. A false result leaves the flag set,
        // so the metric stays pending.
        realm.query(Metric::class, UPDATE_METRIC_QUERY, id).first().find()?.let {
            Logger.log("metric with id: $id found")

            realm.writeBlocking {
                findLatest(it)?.apply {
                    if (sentToNewRelic) {
                        this.sendToNewRelic = false
                    }
                }
            }
        }
    }

    override fun removeAllSent() {
        realm.writeBlocking {
            val allMetricsSent = query(Metric::class, QUERY_ALL_METRICS_SENT)
            delete(allMetricsSent)
        }
    }
}

/*
 * Removes a daily report from the audit DAO whenever the dispatcher invokes either of its send
 * callbacks. Both callbacks go through one private helper, and the DAO is looked up in the global
 * injection scope only on first use.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.report

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.database.dao.MetricAuditDao
import br.com.obnelia.pagseguro.lib.metrics.database.dto.DailyReportDto
import br.com.obnelia.pagseguro.lib.metrics.dispatcher.MetricDispatcher
import kotlin.reflect.typeOf

private typealias DispatchCallback = MetricDispatcher.MetricSendCallback<DailyReportDto>

class MetricReportCallback : DispatchCallback {

    // Resolved lazily from the global injection scope
    private val metricAuditDao: MetricAuditDao by lazy {
        // The cast throws on first access if the scope returns null or an object of another type.
        GlobalScope.getInstance(
            object : FullInjectType<MetricAuditDao>(typeOf<MetricAuditDao>()) {}.type
        ) as MetricAuditDao
    }

    override fun onMetricSendToNewRelic(metric: DailyReportDto) {
        removeDailyReport(metric)
    }

    override fun onMetricSendToFirebase(metric: DailyReportDto) {
        removeDailyReport(metric)
    }

    private fun removeDailyReport(metric: DailyReportDto) {
        metricAuditDao.removeDailyReport(metric)
    }

}

/*
 * Sends all unsent daily reports through the metric dispatcher unless remote config disables
 * workers. The singleton keeps one lazily created DAO and one callback, so every dispatched report
 * reaches the callback that deletes it from the audit store.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.report

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.database.dao.MetricAuditDao
import br.com.obnelia.pagseguro.lib.metrics.extension.dispatch
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.remoteconfig.RemoteConfig
import java.io.IOException
import kotlin.reflect.typeOf

object ReportSender {

    // Resolved lazily from the global injection scope
    private val metricAuditDao: MetricAuditDao by lazy {
        GlobalScope.getInstance(
            object : FullInjectType<MetricAuditDao>(typeOf<MetricAuditDao>()) {}.type
        ) as MetricAuditDao
    }

    private val callback: MetricReportCallback by lazy {
        MetricReportCallback()
    }

    /**
     * This declaration is for Java callers; the worker catches this exception along with every
     * other one.
     */
    @Throws(IOException::class)
    fun send() {
        Logger.log("Starting a ReportSender.")

        // Checked on each run, so a remote change applies from the next execution.
        if (!RemoteConfig.isWorkersEnabled()) {
            Logger.log("The LibMetrics was disabled. Nothing to do.")
            return
        }

        metricAuditDao
            .selectAllDailyReportNotSend()
            .dispatch(callback)

        Logger.log("Finishing ReportSender.")
    }

}

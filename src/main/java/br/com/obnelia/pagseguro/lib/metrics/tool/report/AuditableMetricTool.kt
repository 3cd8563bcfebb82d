/*
 * Decorates another metric tool: each event goes through the wrapped tool first, and only if that
 * tool reports success is an audit record stored with the tool name and event name. The daily
 * report event is never audited. A failed audit write is logged and swallowed, so sendMetricEvent
 * still returns the wrapped tool's result.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.report

import br.com.obnelia.pagseguro.lib.inject.global.inject
import br.com.obnelia.pagseguro.lib.metrics.database.dao.MetricAuditDao
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.exception.MetricException
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.tool.IMetricTool

internal class AuditableMetricTool(
    private val metricTool: IMetricTool
) : IMetricTool {

    override fun getToolName(): String =
        metricTool.getToolName()

    /**
     * Obtained through the global inject delegate rather than passed into the constructor.
     */
    private val metricAuditDao: MetricAuditDao by inject()

    @Throws(MetricException::class)
    override fun sendMetricEvent(metricEvent: MetricEvent): Boolean {
        // A MetricException from the wrapped tool propagates here, before any audit write is
        // attempted.
        val metricWasTracked = metricTool.sendMetricEvent(metricEvent)

        // The daily report itself is not audited
        if (metricWasTracked && metricEvent.eventName != "DAILY_REPORT_METRIC") {
            insertAuditableLog(metricEvent)
        }

        return metricWasTracked
    }

    internal fun insertAuditableLog(metricEvent: MetricEvent) {
        // Catching here stops a database failure from turning an already tracked event into an
        // error for the caller.
        try {
            metricAuditDao.insert(
                AuditableLog(
                    toolName = getToolName(),
                    eventName = metricEvent.eventName
                )
            )
        } catch (exception: Exception) {
            Logger.log(
                message = "Cannot add AuditableLog for ${metricEvent.eventName}",
                throwable = exception
            )
        }
    }
}

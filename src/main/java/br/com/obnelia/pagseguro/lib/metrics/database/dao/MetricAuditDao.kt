/*
 * Maps audit records to and from the metric database's query object. Each method runs one query,
 * and the class keeps no state of its own.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.dao

import br.com.obnelia.pagseguro.lib.metrics.database.dto.DailyReportDto
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.tool.report.AuditableLog

internal class MetricAuditDao(
    database: EventMetricDatabase
) {
    private val auditQueries = database.metricAuditQueries

    fun insert(auditableLog: AuditableLog) {
        auditQueries.insertMetricAudit(
            toolName = auditableLog.toolName,
            eventName = auditableLog.eventName,
            eventDate = auditableLog.eventDate
        )
    }

    /**
     * Runs the query and builds one DailyReportDto per row through its constructor.
     */
    fun selectAllDailyReportNotSend(): List<DailyReportDto> =
        auditQueries.selectAllDailyReportNotSend(mapper = ::DailyReportDto).executeAsList()

    /**
     * Passes the report's tool name, event name and date as the query's keys.
     */
    fun removeDailyReport(dailyReport: DailyReportDto) {
        auditQueries.removeDailyReport(
            toolName = dailyReport.toolName,
            eventName = dailyReport.eventName,
            eventDate = dailyReport.eventDate
        )
    }
}

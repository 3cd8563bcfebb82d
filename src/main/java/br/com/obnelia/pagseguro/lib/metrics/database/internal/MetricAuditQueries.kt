/*
 * Keeps daily audit entries keyed by tool, event and date, and lists unsent reports with a
 * numberOfEvents count per key. removeDailyReport takes the same three keys as insertMetricAudit,
 * so a listed row is removed by passing its fields back.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface MetricAuditQueries : Transacter {
  public fun insertMetricAudit(
    toolName: String,
    eventName: String,
    eventDate: String,
  ): Unit

  public fun removeDailyReport(
    toolName: String,
    eventName: String,
    eventDate: String,
  ): Unit

  public fun selectAllDailyReportNotSend(): Query<SelectAllDailyReportNotSend>

  public fun <T : Any> selectAllDailyReportNotSend(mapper: (
    tool_name: String,
    event_name: String,
    event_date: String,
    numberOfEvents: Long,
  ) -> T): Query<T>
}

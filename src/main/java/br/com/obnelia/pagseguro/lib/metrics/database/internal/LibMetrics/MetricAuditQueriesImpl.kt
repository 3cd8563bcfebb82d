/*
 * Logs one row per tool event in TableMetricAudit and reports per-day counts for days before
 * today. Once a group is reported, it can be deleted by its tool, event and date. Both writes
 * notify listeners of the report query, so an observed report refreshes after each insert or
 * removal.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.MetricAuditQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectAllDailyReportNotSend
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class MetricAuditQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MetricAuditQueries {
  internal val selectAllDailyReportNotSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Groups on the raw eventDate string, so one day written in two formats forms two groups. date()
   * needs a form SQLite parses; otherwise it yields NULL and the row is never selected. 'now' is
   * UTC. For example, three inserts with the same tool, event and past date give one row with
   * numberOfEvents 3.
   */
  public override fun <T : Any> selectAllDailyReportNotSend(mapper: (
    eventDate: String,
    eventName: String,
    toolName: String,
    numberOfEvents: Long
  ) -> T): Query<T> = Query(1_712_286_202, selectAllDailyReportNotSend, driver, "MetricAudit.sq", "selectAllDailyReportNotSend", """
      |SELECT
      |    eventDate,
      |    eventName,
      |    toolName,
      |    count(*) AS numberOfEvents
      |FROM TableMetricAudit
      |WHERE date(eventDate) <= date('now', '-1 day')
      |GROUP BY eventDate, eventName, toolName
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  public override fun selectAllDailyReportNotSend(): Query<SelectAllDailyReportNotSend> =
      selectAllDailyReportNotSend { eventDate, eventName, toolName, numberOfEvents ->
    SelectAllDailyReportNotSend(
      eventDate,
      eventName,
      toolName,
      numberOfEvents
    )
  }

  public override fun insertMetricAudit(
    toolName: String,
    eventName: String,
    eventDate: String,
  ) {
    // A plain INSERT, so repeated calls with identical arguments each add a row and each count
    // toward numberOfEvents.
    driver.execute(-1_482_427_687, """
    |INSERT INTO TableMetricAudit (
    |    id, toolName, eventName, eventDate
    |) VALUES (NULL, ?, ?, ?)
    """.trimMargin(), 3) {
          bindString(1, toolName)
          bindString(2, eventName)
          bindString(3, eventDate)
        }
    notifyQueries(-1_482_427_687) {
      database.metricAuditQueries.selectAllDailyReportNotSend
    }
  }

  public override fun removeDailyReport(
    toolName: String,
    eventName: String,
    eventDate: String,
  ) {
    // Deletes every row that matches all three strings exactly. This includes rows for the same
    // key added after the report was read.
    driver.execute(-443_063_088, """
    |DELETE FROM TableMetricAudit
    |WHERE toolName = ? AND eventName = ? AND eventDate = ?
    """.trimMargin(), 3) {
          bindString(1, toolName)
          bindString(2, eventName)
          bindString(3, eventDate)
        }
    notifyQueries(-443_063_088) {
      database.metricAuditQueries.selectAllDailyReportNotSend
    }
  }
}

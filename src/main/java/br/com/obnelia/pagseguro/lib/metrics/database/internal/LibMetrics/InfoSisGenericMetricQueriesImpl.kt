/*
 * Reads and writes InfoSis generic metric data through a SqlDriver. It offers two live read
 * queries and two inserts. Each read query keeps its current listeners in its own copy-on-write
 * list, and each insert passes those lists, taken from database.infoSisGenericMetricQueries, to
 * notifyQueries so listeners re-run. The send query uses inner joins across TableMetricData, the
 * link table TableInfoSisGenericMetricData and TableInfoSisGenericMetric. A metric therefore only
 * appears once a row exists in all three tables.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.InfoSisGenericMetricQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectInfoSisGenericMetricToSend
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class InfoSisGenericMetricQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), InfoSisGenericMetricQueries {
  /**
   * Holds the Query objects currently listening to the rowid query; insertInfoSisGenericMetricData
   * hands this list to notifyQueries.
   */
  internal val selectLastRowIdFromInfoSisGenericMetricData: MutableList<Query<*>> =
      copyOnWriteList()

  internal val selectInfoSisGenericMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() is per connection and reflects the most recent successful insert into any
   * table on it. An insert skipped by OR IGNORE leaves the value unchanged. The FROM with LIMIT 1
   * returns exactly one row while TableInfoSisGenericMetricData has rows, and none when it is
   * empty.
   */
  public override fun selectLastRowIdFromInfoSisGenericMetricData(): Query<Long> = Query(-1_016_183_959, selectLastRowIdFromInfoSisGenericMetricData, driver, "InfoSisGenericMetric.sq", "selectLastRowIdFromInfoSisGenericMetricData", "SELECT last_insert_rowid() FROM TableInfoSisGenericMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Selects metrics of type INFOSIS_GENERIC_METRIC flagged for at least one destination and at
   * least five minutes old. metricTime is divided by 1000, so it is read as milliseconds, and
   * integer division drops the remainder. A metric stored six minutes ago is returned, and one
   * stored four minutes ago is not. The flag columns become true only for the value 1, so 0 or 2
   * gives false. Columns 4 to 13 may be NULL and reach the mapper as null.
   */
  public override fun <T : Any> selectInfoSisGenericMetricToSend(mapper: (
    idInfoSisGenericMetric: String,
    idMetric: Long,
    sendToFirebase: Boolean,
    sendToNewRelic: Boolean,
    timeMetric: Long?,
    appVersion: String?,
    appName: String?,
    accountName: String?,
    name: String?,
    result: Long?,
    errorMessage: String?,
    errorCode: String?,
    additionalData: String?,
    runningCommand: Long?
  ) -> T): Query<T> = Query(1_678_208_413, selectInfoSisGenericMetricToSend, driver, "InfoSisGenericMetric.sq", "selectInfoSisGenericMetricToSend", """
      |SELECT TableInfoSisGenericMetricData.idInfoSisGenericMetric,
      |       TableMetricData.idMetric,
      |       sendToFirebase,
      |       sendToNewRelic,
      |       timeMetric,
      |       appVersion,
      |       appName,
      |       accountName,
      |       name,
      |       result,
      |       errorMessage,
      |       errorCode,
      |       additionalData,
      |       runningCommand
      |FROM TableMetricData
      |INNER JOIN TableInfoSisGenericMetricData
      |    ON TableInfoSisGenericMetricData.idMetric = TableMetricData.idMetric
      |INNER JOIN TableInfoSisGenericMetric AS metric
      |    ON metric.idInfoSisGenericMetric = TableInfoSisGenericMetricData.idInfoSisGenericMetric
      |WHERE TableMetricData.metricType = "INFOSIS_GENERIC_METRIC"
      |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
      |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)
    )
  }

  /**
   * Maps each row into SelectInfoSisGenericMetricToSend, passing the columns in the same order as
   * the SELECT list.
   */
  public override fun selectInfoSisGenericMetricToSend(): Query<SelectInfoSisGenericMetricToSend> =
      selectInfoSisGenericMetricToSend { idInfoSisGenericMetric, idMetric, sendToFirebase,
          sendToNewRelic, timeMetric, appVersion, appName, accountName, name, result, errorMessage,
          errorCode, additionalData, runningCommand ->
    SelectInfoSisGenericMetricToSend(
      idInfoSisGenericMetric,
      idMetric,
      sendToFirebase,
      sendToNewRelic,
      timeMetric,
      appVersion,
      appName,
      accountName,
      name,
      result,
      errorMessage,
      errorCode,
      additionalData,
      runningCommand
    )
  }

  /**
   * OR IGNORE makes a row that violates a table constraint a silent no-op instead of an exception.
   * Listeners are still notified in that case.
   */
  public override fun insertInfoSisGenericMetricData(idInfoSisGenericMetric: String, idMetric: Long) {
    driver.execute(-1_462_231_583, """
    |INSERT OR IGNORE
    |INTO TableInfoSisGenericMetricData(idInfoSisGenericMetric, idMetric)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
          bindString(1, idInfoSisGenericMetric)
          bindLong(2, idMetric)
        }
    // Both lists are notified because a new link row can add results to the joined send query and
    // changes last_insert_rowid.
    notifyQueries(-1_462_231_583) {
      database.infoSisGenericMetricQueries.selectLastRowIdFromInfoSisGenericMetricData +
          database.infoSisGenericMetricQueries.selectInfoSisGenericMetricToSend
    }
  }

  /**
   * Parameters are bound by position 1 to 11 and must follow the column list of the INSERT. A null
   * Kotlin value is stored as SQL NULL.
   */
  public override fun insertTableInfoSisGenericMetric(
    idInfoSisGenericMetric: String,
    timeMetric: Long?,
    appVersion: String?,
    appName: String?,
    accountName: String?,
    name: String?,
    result: Long?,
    errorMessage: String?,
    errorCode: String?,
    additionalData: String?,
    runningCommand: Long?,
  ) {
    driver.execute(1_479_108_967, """
    |INSERT OR IGNORE
    |INTO TableInfoSisGenericMetric (
    |    idInfoSisGenericMetric,
    |    timeMetric,
    |    appVersion,
    |    appName,
    |    accountName,
    |    name,
    |    result,
    |    errorMessage,
    |    errorCode,
    |    additionalData,
    |    runningCommand
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 11) {
          bindString(1, idInfoSisGenericMetric)
          bindLong(2, timeMetric)
          bindString(3, appVersion)
          bindString(4, appName)
          bindString(5, accountName)
          bindString(6, name)
          bindLong(7, result)
          bindString(8, errorMessage)
          bindString(9, errorCode)
          bindString(10, additionalData)
          bindLong(11, runningCommand)
        }
    // Only listeners of the send query are re-run here; the rowid query's listeners are not
    // notified by this insert.
    notifyQueries(1_479_108_967) {
      database.infoSisGenericMetricQueries.selectInfoSisGenericMetricToSend
    }
  }
}

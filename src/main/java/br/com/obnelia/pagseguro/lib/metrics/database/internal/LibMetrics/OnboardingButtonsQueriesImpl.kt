/*
 * Stores and reads onboarding button metrics in SQLite through a SqlDriver. A button is recorded
 * in two writes: insertTableButtonsMetricEvent saves the event details under idButtonsCommand, and
 * insertButtonsMetricData links that command id to a TableMetricData row by idMetric.
 * selectButtonsMetricToSend inner-joins all three tables, so a command is returned only after both
 * writes and the metric row exist. Each insert then calls notifyQueries so that live Query objects
 * held in the listener lists re-run.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.OnboardingButtonsQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectButtonsMetricToSend

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class OnboardingButtonsQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), OnboardingButtonsQueries {
  /**
   * Live selectButtonsMetricToSend queries register here. The copy-on-write list gives each
   * notification pass a stable snapshot, even if listeners are added or removed during that pass.
   */
  internal val selectButtonsMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Holds the listeners for selectLastRowIdFromButtonsMetricData; only insertButtonsMetricData
   * notifies them.
   */
  internal val selectLastRowIdFromButtonsMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns OB_BUTTONS metrics that are flagged for at least one target and are at least five
   * minutes old. metricTime is in milliseconds, so it is divided by 1000 for 'unixepoch': 90000 ms
   * becomes 90 s. The first four columns are forced non-null with !!, so a NULL in any of them
   * throws. Each send flag is true only when the stored value equals exactly 1.
   */
  override fun <T : Any> selectButtonsMetricToSend(mapper: (
    idButtonsCommand: String,
    idMetric: Long,
    sendToFirebase: Boolean,
    sendToNewRelic: Boolean,
    buttonName: String?,
    buttonType: String?,
    buttonTimeMetric: Long?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?
  ) -> T): Query<T> = Query(-944656572, selectButtonsMetricToSend, driver, "OnboardingButtons.sq",
      "selectButtonsMetricToSend", """
  |SELECT TableButtonsMetricData.idButtonsCommand,
  |       TableMetricData.idMetric,
  |       sendToFirebase,
  |       sendToNewRelic,
  |       buttonName,
  |       buttonType,
  |       buttonTimeMetric,
  |       timeBindedService,
  |       appBindedName,
  |       serialNumberKey,
  |       deviceModelKey,
  |       plugPagServiceVersion
  |FROM TableMetricData
  |INNER JOIN TableButtonsMetricData
  |    ON TableButtonsMetricData.idMetric = TableMetricData.idMetric
  |INNER JOIN TableButtonsMetricEvent AS event
  |    ON event.idButtonsCommand = TableButtonsMetricData.idButtonsCommand
  |WHERE TableMetricData.metricType = "OB_BUTTONS"
  |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
  |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)!! == 1L,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  override fun selectButtonsMetricToSend(): Query<SelectButtonsMetricToSend> =
      selectButtonsMetricToSend { idButtonsCommand, idMetric, sendToFirebase, sendToNewRelic,
      buttonName, buttonType, buttonTimeMetric, timeBindedService, appBindedName, serialNumberKey,
      deviceModelKey, plugPagServiceVersion ->
    SelectButtonsMetricToSend(
      idButtonsCommand,
      idMetric,
      sendToFirebase,
      sendToNewRelic,
      buttonName,
      buttonType,
      buttonTimeMetric,
      timeBindedService,
      appBindedName,
      serialNumberKey,
      deviceModelKey,
      plugPagServiceVersion
    )
  }

  /**
   * last_insert_rowid() is the rowid of the latest successful insert on this connection, whichever
   * table received it. Because of FROM and LIMIT 1, the query yields one row when
   * TableButtonsMetricData has any rows and no row when that table is empty.
   */
  override fun selectLastRowIdFromButtonsMetricData(): Query<Long> =
      Query(829583938, selectLastRowIdFromButtonsMetricData, driver, "OnboardingButtons.sq",
      "selectLastRowIdFromButtonsMetricData", """
  |SELECT last_insert_rowid() FROM TableButtonsMetricData LIMIT 1
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * OR IGNORE skips, without an error, a row that breaks a table constraint.
   */
  override fun insertButtonsMetricData(idButtonsCommand: String, idMetric: Long) {
    driver.execute(688863854, """
        |INSERT OR IGNORE
        |INTO TableButtonsMetricData (idButtonsCommand, idMetric)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idButtonsCommand)
          bindLong(2, idMetric)
        }
    // Runs after the write so that re-run listeners see the new row; both lists are reached
    // through the database's instance of this class.
    notifyQueries(688863854) { database.onboardingButtonsQueries.selectButtonsMetricToSend +
        database.onboardingButtonsQueries.selectLastRowIdFromButtonsMetricData }
  }

  /**
   * Null arguments are bound as SQL NULL.
   */
  override fun insertTableButtonsMetricEvent(
    idButtonsCommand: String,
    buttonName: String?,
    buttonType: String?,
    buttonTimeMetric: Long?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?
  ) {
    driver.execute(753346890, """
        |INSERT OR IGNORE
        |INTO TableButtonsMetricEvent (
        |    idButtonsCommand,
        |    buttonName,
        |    buttonType,
        |    buttonTimeMetric,
        |    timeBindedService,
        |    appBindedName,
        |    serialNumberKey,
        |    deviceModelKey,
        |    plugPagServiceVersion
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          bindString(1, idButtonsCommand)
          bindString(2, buttonName)
          bindString(3, buttonType)
          bindLong(4, buttonTimeMetric)
          bindLong(5, timeBindedService)
          bindString(6, appBindedName)
          bindString(7, serialNumberKey)
          bindString(8, deviceModelKey)
          bindString(9, plugPagServiceVersion)
        }
    // Only the selectButtonsMetricToSend listeners are notified here, not the last-row-id query.
    notifyQueries(753346890) { database.onboardingButtonsQueries.selectButtonsMetricToSend }
  }
}

/*
 * Stores and reads onboarding step metrics, in the same shape as the button variant, over a
 * SqlDriver. insertTableStepsMetricEvent records a step's details keyed by idStepsCommand, and
 * insertStepsMetricData ties that id to a TableMetricData row. selectStepsMetricToSend joins the
 * three tables, so a step is returned only after both inserts and the metric row exist. After each
 * write, notifyQueries re-runs the Query objects registered in the listener lists.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.OnboardingStepsQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectStepsMetricToSend

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class OnboardingStepsQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), OnboardingStepsQueries {
  /**
   * Listeners of selectStepsMetricToSend. Because the list is copy-on-write, notification iterates
   * a snapshot while queries attach or detach.
   */
  internal val selectStepsMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners of selectLastRowIdFromStepsMetricData, which only insertStepsMetricData notifies.
   */
  internal val selectLastRowIdFromStepsMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Selects OB_STEPS metrics that have sendToFirebase or sendToNewRelic set to 1 and a metricTime
   * at least five minutes in the past. metricTime is stored in milliseconds and divided by 1000
   * before 'unixepoch', so 300000 ms counts as 300 s. The !! on columns 0 to 3 throws if any of
   * them is NULL, and a flag value other than 1 maps to false.
   */
  override fun <T : Any> selectStepsMetricToSend(mapper: (
    idStepsCommand: String,
    idMetric: Long,
    sendToFirebase: Boolean,
    sendToNewRelic: Boolean,
    stepName: String?,
    stepType: String?,
    stepTimeMetric: Long?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?
  ) -> T): Query<T> = Query(576664900, selectStepsMetricToSend, driver, "OnboardingSteps.sq",
      "selectStepsMetricToSend", """
  |SELECT TableStepsMetricData.idStepsCommand,
  |       TableMetricData.idMetric,
  |       sendToFirebase,
  |       sendToNewRelic,
  |       stepName,
  |       stepType,
  |       stepTimeMetric,
  |       timeBindedService,
  |       appBindedName,
  |       serialNumberKey,
  |       deviceModelKey,
  |       plugPagServiceVersion
  |FROM TableMetricData
  |INNER JOIN TableStepsMetricData
  |    ON TableStepsMetricData.idMetric = TableMetricData.idMetric
  |INNER JOIN TableStepsMetricEvent AS event
  |    ON event.idStepsCommand = TableStepsMetricData.idStepsCommand
  |WHERE TableMetricData.metricType = "OB_STEPS"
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

  override fun selectStepsMetricToSend(): Query<SelectStepsMetricToSend> =
      selectStepsMetricToSend { idStepsCommand, idMetric, sendToFirebase, sendToNewRelic, stepName,
      stepType, stepTimeMetric, timeBindedService, appBindedName, serialNumberKey, deviceModelKey,
      plugPagServiceVersion ->
    SelectStepsMetricToSend(
      idStepsCommand,
      idMetric,
      sendToFirebase,
      sendToNewRelic,
      stepName,
      stepType,
      stepTimeMetric,
      timeBindedService,
      appBindedName,
      serialNumberKey,
      deviceModelKey,
      plugPagServiceVersion
    )
  }

  /**
   * Gives SQLite's last inserted rowid for this connection, from whatever table took that insert.
   * It returns no row when TableStepsMetricData is empty, because the value is read through that
   * table with LIMIT 1.
   */
  override fun selectLastRowIdFromStepsMetricData(): Query<Long> =
      Query(-1112141682, selectLastRowIdFromStepsMetricData, driver, "OnboardingSteps.sq",
      "selectLastRowIdFromStepsMetricData", """
  |SELECT last_insert_rowid() FROM TableStepsMetricData LIMIT 1
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses INSERT OR IGNORE, so a link that violates a constraint is dropped without an error.
   */
  override fun insertStepsMetricData(idStepsCommand: String, idMetric: Long) {
    driver.execute(63692078, """
        |INSERT OR IGNORE
        |INTO TableStepsMetricData (idStepsCommand, idMetric)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idStepsCommand)
          bindLong(2, idMetric)
        }
    // Notifies listeners only after the insert, so re-run queries read the new link.
    notifyQueries(63692078) { database.onboardingStepsQueries.selectLastRowIdFromStepsMetricData +
        database.onboardingStepsQueries.selectStepsMetricToSend }
  }

  override fun insertTableStepsMetricEvent(
    idStepsCommand: String,
    stepName: String?,
    stepType: String?,
    stepTimeMetric: Long?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?
  ) {
    // Nullable values are bound as SQL NULL.
    driver.execute(-242270082, """
        |INSERT OR IGNORE
        |INTO TableStepsMetricEvent (
        |    idStepsCommand,
        |    stepName,
        |    stepType,
        |    stepTimeMetric,
        |    timeBindedService,
        |    appBindedName,
        |    serialNumberKey,
        |    deviceModelKey,
        |    plugPagServiceVersion
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          bindString(1, idStepsCommand)
          bindString(2, stepName)
          bindString(3, stepType)
          bindLong(4, stepTimeMetric)
          bindLong(5, timeBindedService)
          bindString(6, appBindedName)
          bindString(7, serialNumberKey)
          bindString(8, deviceModelKey)
          bindString(9, plugPagServiceVersion)
        }
    // Only selectStepsMetricToSend listeners are notified by this insert.
    notifyQueries(-242270082) { database.onboardingStepsQueries.selectStepsMetricToSend }
  }
}

/*
 * Runs the SQL for the onboarding-tutorial metric store on a SqlDriver. Two inserts write a
 * tutorial row and its permission details, and two reads return the rows ready to send and the
 * last inserted row id. Each read is a Query tied to one of the listener lists held here. Each
 * insert passes the same integer to execute and to notifyQueries, so the lists it names re-run. A
 * metric is returned only once its metric row, tutorial row and permission row share ids, so both
 * inserts must run for the same idTutorialCommand.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.OnboardingTutorialQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectTutorialMetricToSend
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class OnboardingTutorialQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), OnboardingTutorialQueries {
  /**
   * Listeners of the send query; the copy-on-write list lets listeners be added or removed while a
   * notification walks it.
   */
  internal val selectTutorialMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the last-row-id query, notified only by insertTutorialMetricData.
   */
  internal val selectLastRowIdFromTutorialMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position: the 0/1 flags become Booleans by comparing with 1, so any other
   * stored value reads false, a null allPermissionGranted stays null, and a null in the first four
   * columns fails at !!. metricTime is divided from milliseconds into seconds, so a metric stamped
   * three minutes ago is left out and one stamped six minutes ago is returned.
   */
  override fun <T : Any> selectTutorialMetricToSend(mapper: (
    idTutorialCommand: String,
    idMetric: Long,
    sendToFirebase: Boolean,
    sendToNewRelic: Boolean,
    allPermissionGranted: Boolean?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?
  ) -> T): Query<T> = Query(1_903_549_812, selectTutorialMetricToSend, driver, "OnboardingTutorial.sq", "selectTutorialMetricToSend", """
  |SELECT TableTutorialMetricData.idTutorialCommand,
  |       TableMetricData.idMetric,
  |       sendToFirebase,
  |       sendToNewRelic,
  |       allPermissionGranted,
  |       timeBindedService,
  |       appBindedName,
  |       serialNumberKey,
  |       deviceModelKey,
  |       plugPagServiceVersion
  |FROM TableMetricData
  |INNER JOIN TableTutorialMetricData
  |    ON TableTutorialMetricData.idMetric = TableMetricData.idMetric
  |INNER JOIN TableTutorialMetricPermissions AS event
  |    ON event.idTutorialCommand = TableTutorialMetricData.idTutorialCommand
  |WHERE TableMetricData.metricType = "OB_TUTORIAL"
  |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
  |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4)?.let { it == 1L },
      cursor.getLong(5)?.toLong(),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  /**
   * Packs the ten columns, in order, into SelectTutorialMetricToSend.
   */
  override fun selectTutorialMetricToSend(): Query<SelectTutorialMetricToSend> = selectTutorialMetricToSend { idTutorialCommand, idMetric, sendToFirebase, sendToNewRelic, allPermissionGranted, timeBindedService, appBindedName, serialNumberKey, deviceModelKey, plugPagServiceVersion ->
    SelectTutorialMetricToSend(
      idTutorialCommand,
      idMetric,
      sendToFirebase,
      sendToNewRelic,
      allPermissionGranted,
      timeBindedService,
      appBindedName,
      serialNumberKey,
      deviceModelKey,
      plugPagServiceVersion
    )
  }

  /**
   * last_insert_rowid() reports the latest successful insert on the connection, whatever its
   * table; selecting it FROM TableTutorialMetricData returns no row while that table is empty.
   */
  override fun selectLastRowIdFromTutorialMetricData(): Query<Long> = Query(-1_172_536_610, selectLastRowIdFromTutorialMetricData, driver, "OnboardingTutorial.sq", "selectLastRowIdFromTutorialMetricData", "SELECT last_insert_rowid() FROM TableTutorialMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  override fun insertTutorialMetricData(idTutorialCommand: String, idMetric: Long) {
    // OR IGNORE drops a row that breaks a constraint without error, and then last_insert_rowid
    // keeps its earlier value.
    driver.execute(1_263_380_792, """
    |INSERT OR IGNORE
    |INTO TableTutorialMetricData (idTutorialCommand, idMetric)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      bindString(1, idTutorialCommand)
      bindLong(2, idMetric)
    }
    // Both queries read TableTutorialMetricData, so both listener lists are told to re-run.
    notifyQueries(1_263_380_792) {
      database.onboardingTutorialQueries.selectLastRowIdFromTutorialMetricData +
          database.onboardingTutorialQueries.selectTutorialMetricToSend
    }
  }

  override fun insertTableTutorialMetricPermissions(
    idTutorialCommand: String,
    allPermissionGranted: Boolean?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?
  ) {
    driver.execute(-49_530_232, """
    |INSERT OR IGNORE
    |INTO TableTutorialMetricPermissions (
    |    idTutorialCommand,
    |    allPermissionGranted,
    |    timeBindedService,
    |    appBindedName,
    |    serialNumberKey,
    |    deviceModelKey,
    |    plugPagServiceVersion
    |) VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
      bindString(1, idTutorialCommand)
      // Stored as NULL, 1 or 0, matching the == 1L read in the send query.
      bindLong(2, if (allPermissionGranted == null) null else if (allPermissionGranted) 1L else 0L)
      bindLong(3, timeBindedService)
      bindString(4, appBindedName)
      bindString(5, serialNumberKey)
      bindString(6, deviceModelKey)
      bindString(7, plugPagServiceVersion)
    }
    // Only the send query joins the permissions table, so only its listeners are notified.
    notifyQueries(-49_530_232) {
      database.onboardingTutorialQueries.selectTutorialMetricToSend
    }
  }
}

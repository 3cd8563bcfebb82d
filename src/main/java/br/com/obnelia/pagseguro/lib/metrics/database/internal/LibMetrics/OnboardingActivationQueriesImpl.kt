/*
 * Stores and reads onboarding activation metrics in SQLite, where one activation is split across a
 * link row in TableActivationMetricData, a start row and a result row keyed by
 * idActivationCommand, plus a shared TableMetricData row. The insert methods write each piece
 * independently. selectActivationMetricToSend returns only activations that have every piece and
 * are at least five minutes old. The two resolve methods fill in a missing start or result with
 * literal values so such activations become selectable. clearIncompleteMetricActivation deletes
 * metrics that have neither piece. Every write ends with notifyQueries on the listener lists of
 * the queries whose results it can change.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.OnboardingActivationQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectActivationMetricToSend
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Routes every statement through the given driver, and reaches the other query objects through
 * database so a write can notify queries it does not own.
 */
internal class OnboardingActivationQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), OnboardingActivationQueries {
  /**
   * Listener registry for the activation select: Query objects built with this list are notified
   * through it, and the copy-on-write list lets listeners be added or removed while a notification
   * walks it.
   */
  internal val selectActivationMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener registry for the last-rowid query, notified only by insertActivationMetricData.
   */
  internal val selectLastRowIdFromActivationMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The inner joins drop any activation lacking a start or result row. The age filter divides
   * metricTime by 1000, which SQLite does as integer division, so 125999 ms becomes 125 s before
   * the comparison. A metric recorded six minutes ago passes and one recorded three minutes ago
   * does not. The mapper receives columns in SELECT order, and the two send flags arrive as
   * integers, so only 1 becomes true.
   */
  public override fun <T : Any> selectActivationMetricToSend(mapper: (
    idActivationCommand: String,
    idMetric: Long,
    sendToFirebase: Boolean,
    sendToNewRelic: Boolean,
    activationCode: String?,
    activationName: String?,
    activationType: String?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?,
    statusResult: String?,
    errorCode: String?,
    errorMessage: String?
  ) -> T): Query<T> = Query(913016164, selectActivationMetricToSend, driver, "OnboardingActivation.sq",
      "selectActivationMetricToSend", """
  |SELECT TableActivationMetricData.idActivationCommand,
  |       TableMetricData.idMetric,
  |       sendToFirebase,
  |       sendToNewRelic,
  |       activationCode,
  |       activationName,
  |       activationType,
  |       timeBindedService,
  |       appBindedName,
  |       serialNumberKey,
  |       deviceModelKey,
  |       plugPagServiceVersion,
  |       statusResult,
  |       errorCode,
  |       errorMessage
  |FROM TableMetricData
  |INNER JOIN TableActivationMetricData
  |    ON TableActivationMetricData.idMetric = TableMetricData.idMetric
  |INNER JOIN TableActivationStartMetric AS start
  |    ON start.idActivationCommand = TableActivationMetricData.idActivationCommand
  |INNER JOIN TableActivationResultMetric AS result
  |    ON result.idActivationCommand = TableActivationMetricData.idActivationCommand
  |WHERE TableMetricData.metricType = "OB_ACTIVATION"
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
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)
    )
  }

  /**
   * Builds SelectActivationMetricToSend from the same mapper arguments, in the same order.
   */
  public override fun selectActivationMetricToSend(): Query<SelectActivationMetricToSend> = selectActivationMetricToSend { idActivationCommand, idMetric, sendToFirebase, sendToNewRelic, activationCode, activationName, activationType, timeBindedService, appBindedName, serialNumberKey, deviceModelKey, plugPagServiceVersion, statusResult, errorCode, errorMessage ->
    SelectActivationMetricToSend(
      idActivationCommand,
      idMetric,
      sendToFirebase,
      sendToNewRelic,
      activationCode,
      activationName,
      activationType,
      timeBindedService,
      appBindedName,
      serialNumberKey,
      deviceModelKey,
      plugPagServiceVersion,
      statusResult,
      errorCode,
      errorMessage
    )
  }

  /**
   * last_insert_rowid() is per connection, not per table, so it reports the latest insert on this
   * driver's connection into any table. In SQLite an insert ignored by OR IGNORE leaves that value
   * unchanged. LIMIT 1 returns one row while the table has at least one row, and no row when it is
   * empty.
   */
  public override fun selectLastRowIdFromActivationMetricData(): Query<Long> =
      Query(-307590370, selectLastRowIdFromActivationMetricData, driver,
      "OnboardingActivation.sq", "selectLastRowIdFromActivationMetricData",
      "SELECT last_insert_rowid() FROM TableActivationMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A duplicate pair is skipped silently by OR IGNORE instead of failing.
   */
  public override fun insertActivationMetricData(idActivationCommand: String, idMetric: Long): Unit
      {
    driver.execute(833642984,
        """
    |INSERT OR IGNORE
    |INTO TableActivationMetricData (idActivationCommand, idMetric)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      // Bind indices are 1-based and match the order of the placeholders.
      bindString(1, idActivationCommand)
      bindLong(2, idMetric)
    }
    // Both queries read TableActivationMetricData, so both lists are notified.
    notifyQueries(833642984) {
      database.onboardingActivationQueries.selectLastRowIdFromActivationMetricData +
          database.onboardingActivationQueries.selectActivationMetricToSend
    }
  }

  /**
   * Writes the start half of an activation. With OR IGNORE, if a start row for this command
   * already exists, this call is silently skipped rather than updating it.
   */
  public override fun insertTableActivationStartMetric(
    idActivationCommand: String,
    activationCode: String?,
    activationName: String?,
    activationType: String?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?
  ): Unit {
    driver.execute(672804678,
        """
    |INSERT OR IGNORE
    |INTO TableActivationStartMetric (
    |    idActivationCommand,
    |    activationCode,
    |    activationName,
    |    activationType,
    |    timeBindedService,
    |    appBindedName,
    |    serialNumberKey,
    |    deviceModelKey,
    |    plugPagServiceVersion
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
      bindString(1, idActivationCommand)
      bindString(2, activationCode)
      bindString(3, activationName)
      bindString(4, activationType)
      // A null Long is bound as SQL NULL, and the same holds for the nullable strings.
      bindLong(5, timeBindedService)
      bindString(6, appBindedName)
      bindString(7, serialNumberKey)
      bindString(8, deviceModelKey)
      bindString(9, plugPagServiceVersion)
    }
    // Only the activation select joins the start table, so only its listeners are notified.
    notifyQueries(672804678) {
      database.onboardingActivationQueries.selectActivationMetricToSend
    }
  }

  /**
   * Writes the result half of an activation. Like the start insert, a duplicate is silently
   * skipped under OR IGNORE.
   */
  public override fun insertTableActivationResultMetric(
    idActivationCommand: String,
    statusResult: String?,
    errorCode: String?,
    errorMessage: String?
  ): Unit {
    driver.execute(-1437738983,
        """
    |INSERT OR IGNORE
    |INTO TableActivationResultMetric (
    |    idActivationCommand,
    |    statusResult,
    |    errorCode,
    |    errorMessage
    |) VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindString(1, idActivationCommand)
      bindString(2, statusResult)
      bindString(3, errorCode)
      bindString(4, errorMessage)
    }
    notifyQueries(-1437738983) {
      database.onboardingActivationQueries.selectActivationMetricToSend
    }
  }

  /**
   * Removes a metric only when its activation has neither a start nor a result row. A metric with
   * just one of the two is kept for the resolve methods. This delete does not filter on
   * metricType, send flags or age.
   */
  public override fun clearIncompleteMetricActivation(): Unit {
    driver.execute(1977057682,
        """
    |DELETE FROM TableMetricData
    |    WHERE idMetric IN (SELECT metricData.idMetric
    |FROM TableMetricData AS metricData
    |INNER JOIN TableActivationMetricData AS activation
    |    ON metricData.idMetric = activation.idMetric
    |LEFT JOIN TableActivationStartMetric AS start
    |    ON activation.idActivationCommand = start.idActivationCommand
    |LEFT JOIN TableActivationResultMetric AS result
    |    ON activation.idActivationCommand = result.idActivationCommand
    |WHERE start.idActivationCommand IS NULL AND result.idActivationCommand IS NULL)
    """.trimMargin(), 0)
    // TableMetricData is read by the selects of every metric type, so the delete notifies all of
    // their lists.
    notifyQueries(1977057682) {
      database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
          database.terminalServicePrinterQueries.selectPrinterMetricToSend +
          database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend +
          database.terminalServiceLedQueries.selectLedMetricToSend +
          database.analysisResultQueries.selectAnalysisResultMetricToSend +
          database.terminalServiceMifareQueries.selectMifareMetricToSend +
          database.plugPagManualActivationQueries.selectLastRowIdFromManualActivationMetricData +
          database.onboardingButtonsQueries.selectButtonsMetricToSend +
          database.metricDataQueries.selectLastRowId +
          database.plugPagManualActivationQueries.selectManualActivationMetricsToSend +
          database.plugPagTechActivationQueries.selectTechActivationMetricsToSend +
          database.onboardingStepsQueries.selectStepsMetricToSend +
          database.terminalServiceBeepQueries.selectBeepMetricToSend +
          database.onboardingActivationQueries.selectActivationMetricToSend +
          database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend +
          database.infoSisGenericMetricQueries.selectInfoSisGenericMetricToSend +
          database.onboardingTutorialQueries.selectTutorialMetricToSend +
          database.plugPagPagBankActivationQueries.selectLastRowIdFromPagBankActivationMetricData
    }
  }

  /**
   * For eligible activations that have a start but no result, inserts a result row with fixed
   * literal values. It uses the same type, flag and five-minute filters as the select, so the
   * selected rows are the ones that would otherwise be held back. This is a plain INSERT, not OR
   * IGNORE.
   */
  public override fun resolveActivationMetricsWithoutResult(): Unit {
    driver.execute(1195725445,
        """
    |INSERT INTO TableActivationResultMetric (
    |    idActivationCommand,
    |    statusResult,
    |    errorCode,
    |    errorMessage
    |)
    |SELECT TableActivationMetricData.idActivationCommand,
    |       'FAKE_ACTIVATION_RESULT',
    |       -9999,
    |       'FAKE_ERROR_MESSAGE'
    |FROM TableMetricData
    |INNER JOIN TableActivationMetricData
    |    ON TableActivationMetricData.idMetric = TableMetricData.idMetric
    |INNER JOIN TableActivationStartMetric AS start
    |    ON start.idActivationCommand = TableActivationMetricData.idActivationCommand
    |LEFT JOIN TableActivationResultMetric AS result
    |    ON result.idActivationCommand = TableActivationMetricData.idActivationCommand
    |WHERE TableMetricData.metricType = "OB_ACTIVATION"
    |    AND result.idActivationCommand IS NULL
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
    """.trimMargin(), 0)
    // The new result rows complete activations the select can now return.
    notifyQueries(1195725445) {
      database.onboardingActivationQueries.selectActivationMetricToSend
    }
  }

  /**
   * The mirror of the previous method: eligible activations with a result but no start get a start
   * row of literals, with timeBindedService left NULL. An activation with neither row matches
   * neither method, because each one inner-joins the row that is present.
   */
  public override fun resolveActivationMetricsWithoutStart(): Unit {
    driver.execute(-1899737862,
        """
    |INSERT INTO TableActivationStartMetric (
    |    idActivationCommand,
    |    activationCode,
    |    activationName,
    |    activationType,
    |    timeBindedService,
    |    appBindedName,
    |    serialNumberKey,
    |    deviceModelKey,
    |    plugPagServiceVersion
    |)
    |SELECT TableActivationMetricData.idActivationCommand,
    |       'FAKE_ACTIVATION_CODE',
    |       'FAKE_ACTIVATION_NAME',
    |       'FAKE_ACTIVATION_TYPE',
    |       NULL,
    |       'FAKE_APP_BINDED_NAME',
    |       'FAKE_SERIAL_NUMBER',
    |       'FAKE_DEVICE_MODEL',
    |       'FAKE_PPS_VERSION'
    |FROM TableMetricData
    |INNER JOIN TableActivationMetricData
    |    ON TableActivationMetricData.idMetric = TableMetricData.idMetric
    |LEFT JOIN TableActivationStartMetric AS start
    |    ON start.idActivationCommand = TableActivationMetricData.idActivationCommand
    |INNER JOIN TableActivationResultMetric AS result
    |    ON result.idActivationCommand = TableActivationMetricData.idActivationCommand
    |WHERE TableMetricData.metricType = "OB_ACTIVATION"
    |    AND start.idActivationCommand IS NULL
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
    """.trimMargin(), 0)
    // The new start rows make these activations visible to the select.
    notifyQueries(-1899737862) {
      database.onboardingActivationQueries.selectActivationMetricToSend
    }
  }
}

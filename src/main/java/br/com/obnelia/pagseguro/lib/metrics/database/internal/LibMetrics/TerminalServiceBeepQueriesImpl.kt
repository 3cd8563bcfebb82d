/*
 * Stores and reads beep command metrics spread over three SQLite tables through a SQLDelight
 * driver. A link row ties a beep command id to a generic metric row, and separate start and result
 * rows hold the two halves of the command. selectBeepMetricToSend joins all four tables and
 * returns only metrics that are flagged for sending, at least five minutes old, and have both
 * halves. The two resolve methods fill in a missing half so those metrics reach that select, and
 * clearIncompleteMetricBeep removes metric rows whose beep has neither half. Every write notifies
 * the registered queries whose results it can change.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectBeepMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServiceBeepQueries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Transactions come from TransacterImpl on the same driver; the database reference is used only to
 * reach the query lists notified after writes.
 */
internal class TerminalServiceBeepQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TerminalServiceBeepQueries {
  /**
   * Live Query instances for selectBeepMetricToSend register here while they have listeners;
   * notifyQueries walks this list after each write below, since every one touches a table the
   * select joins.
   */
  internal val selectBeepMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified only by insertBeepMetricData, the one write here that adds a TableBeepMetricData row.
   */
  internal val selectLastRowIdFromBeepMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper receives the 23 columns in SELECT order. Columns 0 to 3 are read with !!, while the
   * rest may be null. Stored flags become true only for exactly 1, so a stored 2 maps to false,
   * and Int columns are narrowed with toInt. durationCommand is the result time minus the start
   * time, and it is null when either is null: a start of 1000 and a result of 1350 give 350. The
   * date filter divides metricTime by 1000, so it is read as milliseconds. A metric recorded six
   * minutes ago passes, and one recorded three minutes ago does not.
   */
  public override fun <T : Any> selectBeepMetricToSend(mapper: (
    idBeepCommand: String,
    idMetric: Long,
    sendToFirebase: Boolean,
    sendToNewRelic: Boolean,
    operationServiceName: String?,
    terminalServiceCommand: String?,
    timeMetricStart: Long?,
    appTerminalServiceVersion: String?,
    timeBindedService: Long?,
    appBindedVersion: String?,
    appBindedName: String?,
    appWrapperVersion: String?,
    timeout: Int?,
    beepDuration: Int?,
    beepFrequency: String?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?,
    durationCommand: Long?
  ) -> T): Query<T> = Query(853670226, selectBeepMetricToSend, driver, "TerminalServiceBeep.sq",
      "selectBeepMetricToSend", """
  |SELECT TableBeepMetricData.idBeepCommand,
  |       TableMetricData.idMetric,
  |       sendToFirebase,
  |       sendToNewRelic,
  |       operationServiceName,
  |       terminalServiceCommand,
  |       timeMetricStart,
  |       appTerminalServiceVersion,
  |       timeBindedService,
  |       appBindedVersion,
  |       appBindedName,
  |       appWrapperVersion,
  |       timeout,
  |       beepDuration,
  |       beepFrequency,
  |       operationName,
  |       terminalServiceResult,
  |       errorCode,
  |       message,
  |       hasErrorDeliver,
  |       busySafeService,
  |       timeMetricResult,
  |    (SELECT result.timeMetricResult - start.timeMetricStart) AS "durationCommand"
  |FROM TableMetricData
  |INNER JOIN TableBeepMetricData
  |    ON TableBeepMetricData.idMetric = TableMetricData.idMetric
  |INNER JOIN TableBeepStartMetric AS start
  |    ON start.idBeepCommand = TableBeepMetricData.idBeepCommand
  |INNER JOIN TableBeepResultMetric AS result
  |    ON result.idBeepCommand = TableBeepMetricData.idBeepCommand
  |WHERE TableMetricData.metricType = "TS_BEEP"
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
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12)?.toInt(),
      cursor.getLong(13)?.toInt(),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getLong(16)?.toInt(),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getLong(19)?.let { it == 1L },
      cursor.getLong(20)?.let { it == 1L },
      cursor.getLong(21),
      cursor.getLong(22)
    )
  }

  /**
   * Same query, with each row built by the SelectBeepMetricToSend constructor, whose parameter
   * order must match the mapper's.
   */
  public override fun selectBeepMetricToSend(): Query<SelectBeepMetricToSend> =
      selectBeepMetricToSend(::SelectBeepMetricToSend)

  /**
   * last_insert_rowid() reports the rowid of the latest successful insert on the connection,
   * whichever table it went to, and an ignored INSERT OR IGNORE leaves it unchanged. The FROM
   * clause makes the query return one row only when TableBeepMetricData has rows, and none when it
   * is empty.
   */
  public override fun selectLastRowIdFromBeepMetricData(): Query<Long> =
      Query(-833735584, selectLastRowIdFromBeepMetricData, driver, "TerminalServiceBeep.sq",
      "selectLastRowIdFromBeepMetricData", """
  |SELECT last_insert_rowid() FROM TableBeepMetricData LIMIT 1
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Links a beep command id to a metric row; with OR IGNORE, a row rejected by the table's
   * constraints is skipped without an error.
   */
  public override fun insertBeepMetricData(idBeepCommand: String, idMetric: Long) {
    driver.execute(277670678, """
    |INSERT OR IGNORE
    |INTO TableBeepMetricData (idBeepCommand, idMetric)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
          bindString(1, idBeepCommand)
          bindLong(2, idMetric)
        }
    // Both the last-rowid query and the send query can change after this insert, so both lists are
    // notified.
    notifyQueries(277670678, {database.terminalServiceBeepQueries.selectLastRowIdFromBeepMetricData + database.terminalServiceBeepQueries.selectBeepMetricToSend})
  }

  /**
   * Records the start half of a beep command; selectBeepMetricToSend leaves the command out until
   * a result row with the same idBeepCommand also exists.
   */
  public override fun insertTableBeepStartMetric(
    idBeepCommand: String,
    operationServiceName: String?,
    terminalServiceCommand: String?,
    timeMetricStart: Long?,
    appTerminalServiceVersion: String?,
    timeBindedService: Long?,
    appBindedVersion: String?,
    appBindedName: String?,
    appWrapperVersion: String?
  ): Unit {
    driver.execute(-1108357564, """
    |INSERT OR IGNORE
    |INTO TableBeepStartMetric (
    |    idBeepCommand,
    |    operationServiceName,
    |    terminalServiceCommand,
    |    timeMetricStart,
    |    appTerminalServiceVersion,
    |    timeBindedService,
    |    appBindedVersion,
    |    appBindedName,
    |    appWrapperVersion
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
          bindString(1, idBeepCommand)
          bindString(2, operationServiceName)
          bindString(3, terminalServiceCommand)
          // A null Long binds as SQL NULL, which later makes durationCommand null for this
          // command.
          bindLong(4, timeMetricStart)
          bindString(5, appTerminalServiceVersion)
          bindLong(6, timeBindedService)
          bindString(7, appBindedVersion)
          bindString(8, appBindedName)
          bindString(9, appWrapperVersion)
        }
    notifyQueries(-1108357564, {database.terminalServiceBeepQueries.selectBeepMetricToSend})
  }

  /**
   * Records the result half. Nullable Int values are widened to Long and Booleans are stored as 1
   * or 0, the reverse of the conversions in the select mapper.
   */
  public override fun insertTableBeepResultMetric(
    idBeepCommand: String,
    timeout: Int?,
    beepDuration: Int?,
    beepFrequency: String?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?
  ): Unit {
    driver.execute(-819193637, """
    |INSERT OR IGNORE
    |INTO TableBeepResultMetric (
    |    idBeepCommand,
    |    timeout,
    |    beepDuration,
    |    beepFrequency,
    |    operationName,
    |    terminalServiceResult,
    |    errorCode,
    |    message,
    |    hasErrorDeliver,
    |    busySafeService,
    |    timeMetricResult
    |    ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 11) {
          bindString(1, idBeepCommand)
          bindLong(2, timeout?.toLong())
          bindLong(3, beepDuration?.toLong())
          bindString(4, beepFrequency)
          bindString(5, operationName)
          bindLong(6, terminalServiceResult?.toLong())
          bindString(7, errorCode)
          bindString(8, message)
          // A null flag stays NULL, so the select mapper returns null for it rather than false.
          bindLong(9, hasErrorDeliver?.let { if (it) 1L else 0L })
          bindLong(10, busySafeService?.let { if (it) 1L else 0L })
          bindLong(11, timeMetricResult)
        }
    notifyQueries(-819193637, {database.terminalServiceBeepQueries.selectBeepMetricToSend})
  }

  /**
   * Deletes the generic metric rows whose beep link has neither a start nor a result row; a link
   * with either half is kept. Unlike the other statements, this one has no type, flag or age
   * filter.
   */
  public override fun clearIncompleteMetricBeep() {
    driver.execute(1965192532, """
    |DELETE FROM TableMetricData
    |    WHERE idMetric IN (SELECT metricData.idMetric
    |FROM TableMetricData AS metricData
    |INNER JOIN TableBeepMetricData AS beep
    |    ON metricData.idMetric = beep.idMetric
    |LEFT JOIN TableBeepStartMetric AS start
    |    ON beep.idBeepCommand = start.idBeepCommand
    |LEFT JOIN TableBeepResultMetric AS result
    |    ON beep.idBeepCommand = result.idBeepCommand
    |WHERE start.idBeepCommand IS NULL AND result.idBeepCommand IS NULL)
    """.trimMargin(), 0)
    // TableMetricData holds every metric type, so this delete also notifies the select and
    // last-rowid queries of all the other query groups.
    notifyQueries(1965192532, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend + database.terminalServicePrinterQueries.selectPrinterMetricToSend + database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend + database.terminalServiceLedQueries.selectLedMetricToSend + database.analysisResultQueries.selectAnalysisResultMetricToSend + database.terminalServiceMifareQueries.selectMifareMetricToSend + database.plugPagManualActivationQueries.selectLastRowIdFromManualActivationMetricData + database.onboardingButtonsQueries.selectButtonsMetricToSend + database.metricDataQueries.selectLastRowId + database.plugPagManualActivationQueries.selectManualActivationMetricsToSend + database.plugPagTechActivationQueries.selectTechActivationMetricsToSend + database.onboardingStepsQueries.selectStepsMetricToSend + database.terminalServiceBeepQueries.selectBeepMetricToSend + database.onboardingActivationQueries.selectActivationMetricToSend + database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend + database.infoSisGenericMetricQueries.selectInfoSisGenericMetricToSend + database.onboardingTutorialQueries.selectTutorialMetricToSend + database.plugPagPagBankActivationQueries.selectLastRowIdFromPagBankActivationMetricData})
  }

  /**
   * For each flagged TS_BEEP metric at least five minutes old that has a start but no result,
   * inserts a result row. It uses -9999 for timeout and terminalServiceResult, 1 for both flags,
   * NULL for timeMetricResult and fixed strings elsewhere. The command then appears in
   * selectBeepMetricToSend with a null durationCommand. The LEFT JOIN with IS NULL limits the
   * insert to commands lacking a result.
   */
  public override fun resolveBeepMetricsWithoutResult() {
    driver.execute(1492784007, """
    |INSERT INTO TableBeepResultMetric (
    |            idBeepCommand,
    |            timeout,
    |            beepDuration,
    |            beepFrequency,
    |            operationName,
    |            terminalServiceResult,
    |            errorCode,
    |            message,
    |            hasErrorDeliver,
    |            busySafeService,
    |            timeMetricResult)
    |SELECT TableBeepMetricData.idBeepCommand,
    |        -9999,
    |        'FAKE_BEEP_DURATION',
    |        'FAKE_BEEP_FREQUENCY',
    |        'FAKE_OPERATION',
    |        -9999,
    |        'FAKE_ERROR_CODE',
    |        'FAKE_MESSAGE',
    |        1,
    |        1,
    |        NULL
    |FROM TableMetricData
    |INNER JOIN TableBeepMetricData
    |    ON TableBeepMetricData.idMetric = TableMetricData.idMetric
    |INNER JOIN TableBeepStartMetric AS start
    |    ON start.idBeepCommand = TableBeepMetricData.idBeepCommand
    |LEFT JOIN TableBeepResultMetric AS result
    |    ON result.idBeepCommand = TableBeepMetricData.idBeepCommand
    |WHERE TableMetricData.metricType = "TS_BEEP"
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND result.idBeepCommand IS NULL
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
    """.trimMargin(), 0)
    // The new result rows widen selectBeepMetricToSend's output, so its listeners are told to
    // re-run.
    notifyQueries(1492784007, {database.terminalServiceBeepQueries.selectBeepMetricToSend})
  }

  /**
   * Mirrors resolveBeepMetricsWithoutResult for commands with a result but no start, under the
   * same type, flag and five-minute filters. It inserts NULL for timeMetricStart, -9999 for
   * timeBindedService and fixed strings elsewhere, and the NULL start time makes durationCommand
   * null in the select.
   */
  public override fun resolveBeepMetricsWithoutStart() {
    driver.execute(2127717304, """
    |INSERT INTO TableBeepStartMetric (
    |            idBeepCommand,
    |            operationServiceName,
    |            terminalServiceCommand,
    |            timeMetricStart,
    |            appTerminalServiceVersion,
    |            timeBindedService,
    |            appBindedVersion,
    |            appBindedName,
    |            appWrapperVersion)
    |SELECT TableBeepMetricData.idBeepCommand,
    |        'FAKE_OPERATION_SERVICE_NAME',
    |        'FAKE_TERMINAL_SERVICE_COMMAND',
    |        NULL,
    |        'FAKE_APP_TERMINAL_SERVICE_VERSION',
    |        -9999,
    |        'FAKE_APP_BINDED_VERSION',
    |        'FAKE_APP_BINDED_NAME',
    |        'FAKE_APP_WRAPPER_VERSION'
    |FROM TableMetricData
    |INNER JOIN TableBeepMetricData
    |    ON TableBeepMetricData.idMetric = TableMetricData.idMetric
    |LEFT JOIN TableBeepStartMetric AS start
    |    ON start.idBeepCommand = TableBeepMetricData.idBeepCommand
    |INNER JOIN TableBeepResultMetric AS result
    |    ON result.idBeepCommand = TableBeepMetricData.idBeepCommand
    |WHERE TableMetricData.metricType = "TS_BEEP"
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND start.idBeepCommand IS NULL
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
    """.trimMargin(), 0)
    // The new start rows can complete the joins of selectBeepMetricToSend, so only that list is
    // notified.
    notifyQueries(2127717304, {database.terminalServiceBeepQueries.selectBeepMetricToSend})
  }
}

/*
 * Stores and reads LED command metrics in SQLite through SQLDelight. Each metric is a
 * TableMetricData row linked by TableLedMetricData to an idLedCommand, which can have one start
 * row in TableLedStartMetric and one result row in TableLedResultMetric. Every write goes through
 * driver.execute with positional binds and then calls notifyQueries, so listeners of the affected
 * query lists re-run. selectLedMetricToSend inner-joins both halves, so a metric missing either
 * half stays hidden until resolveLedMetricsWithoutResult or resolveLedMetricsWithoutStart fills
 * that half with fixed literal values. clearIncompleteMetricLed deletes metric rows that have
 * neither half.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectLedMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServiceLedQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Query implementation for the LED tables, sharing the driver with the rest of
 * EventMetricDatabaseImpl; database is used only to reach the query lists that must be notified
 * after a write.
 */
internal class TerminalServiceLedQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TerminalServiceLedQueries {
  /**
   * Live Query objects for selectLedMetricToSend that currently have listeners; every write method
   * in this class notifies this list, and clearIncompleteMetricLed notifies it together with the
   * other tables' lists.
   */
  internal val selectLedMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for selectLastRowIdFromLedMetricData; only insertLedMetricData notifies it,
   * because that is the only insert into TableLedMetricData here.
   */
  internal val selectLastRowIdFromLedMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns only LED metrics that have a link row, a start row and a result row, are flagged for
   * Firebase or New Relic, and whose metricTime (read as epoch milliseconds, integer-divided by
   * 1000) is at least five minutes before now in UTC. durationCommand is result minus start, e.g.
   * start 1000 and result 1450 give 450. It is null when either time is NULL, as in rows filled by
   * the resolve methods. The first four columns use !!, so a NULL there throws during mapping.
   * Booleans are decoded with == 1L, so any stored value other than 1 reads as false.
   */
  public override fun <T : Any> selectLedMetricToSend(mapper: (
    idLedCommand: String,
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
    led: String?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?,
    durationCommand: Long?
  ) -> T): Query<T> = Query(-1624974398, selectLedMetricToSend, driver,
      "TerminalServiceLed.sq", "selectLedMetricToSend", """
      |SELECT TableLedMetricData.idLedCommand,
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
      |       led,
      |       operationName,
      |       terminalServiceResult,
      |       errorCode,
      |       message,
      |       hasErrorDeliver,
      |       busySafeService,
      |       timeMetricResult,
      |    (SELECT result.timeMetricResult - start.timeMetricStart) AS "durationCommand"
      |FROM TableMetricData
      |INNER JOIN TableLedMetricData
      |    ON TableLedMetricData.idMetric = TableMetricData.idMetric
      |INNER JOIN TableLedStartMetric AS start
      |    ON start.idLedCommand = TableLedMetricData.idLedCommand
      |INNER JOIN TableLedResultMetric AS result
      |    ON result.idLedCommand = TableLedMetricData.idLedCommand
      |WHERE TableMetricData.metricType = "TS_LED"
      |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
      |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
      """.trimMargin(), mapper = { cursor ->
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
      cursor.getLong(12)?.let { it.toInt() },
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15)?.let { it.toInt() },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getLong(18)?.let { it == 1L },
      cursor.getLong(19)?.let { it == 1L },
      cursor.getLong(20),
      cursor.getLong(21)
    )
  })

  /**
   * Convenience overload that maps each row straight into SelectLedMetricToSend, keeping the
   * column order of the generic overload.
   */
  public override fun selectLedMetricToSend(): Query<SelectLedMetricToSend> =
      selectLedMetricToSend { idLedCommand, idMetric, sendToFirebase, sendToNewRelic,
      operationServiceName, terminalServiceCommand, timeMetricStart, appTerminalServiceVersion,
      timeBindedService, appBindedVersion, appBindedName, appWrapperVersion, timeout, led,
      operationName, terminalServiceResult, errorCode, message, hasErrorDeliver, busySafeService,
      timeMetricResult, durationCommand ->
    SelectLedMetricToSend(
      idLedCommand,
      idMetric,
      sendToFirebase,
      sendToNewRelic,
      operationServiceName,
      terminalServiceCommand,
      timeMetricStart,
      appTerminalServiceVersion,
      timeBindedService,
      appBindedVersion,
      appBindedName,
      appWrapperVersion,
      timeout,
      led,
      operationName,
      terminalServiceResult,
      errorCode,
      message,
      hasErrorDeliver,
      busySafeService,
      timeMetricResult,
      durationCommand
    )
  }

  /**
   * last_insert_rowid() reports the rowid of the latest successful insert on this connection,
   * whichever table it went into. The FROM and LIMIT 1 only decide whether a row comes back: an
   * empty TableLedMetricData yields no row at all. An insert skipped by OR IGNORE does not change
   * the value.
   */
  public override fun selectLastRowIdFromLedMetricData(): Query<Long> =
      Query(1597844056, selectLastRowIdFromLedMetricData, driver, "TerminalServiceLed.sq",
      "selectLastRowIdFromLedMetricData",
      "SELECT last_insert_rowid() FROM TableLedMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Links a metric to an LED command. If the insert breaks a constraint, OR IGNORE drops the row
   * silently and no error is raised. Both query lists are notified either way.
   */
  public override fun insertLedMetricData(idLedCommand: String, idMetric: Long): Unit {
    driver.execute(181065708, """
    |INSERT OR IGNORE
    |INTO TableLedMetricData (idLedCommand, idMetric)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      // Bind indices are 1-based and follow the order of the placeholders.
      bindString(1, idLedCommand)
      bindLong(2, idMetric)
    }
    // Notifies both lists, because a new link row can change the select result and the reported
    // last rowid.
    notifyQueries(181065708, {database.terminalServiceLedQueries.selectLedMetricToSend +
        database.terminalServiceLedQueries.selectLastRowIdFromLedMetricData})
  }

  /**
   * Records the start half of an LED command. Null arguments are bound as SQL NULL. A second start
   * for the same idLedCommand is silently dropped if a constraint rejects it.
   */
  public override fun insertTableLedStartMetric(
    idLedCommand: String,
    operationServiceName: String?,
    terminalServiceCommand: String?,
    timeMetricStart: Long?,
    appTerminalServiceVersion: String?,
    timeBindedService: Long?,
    appBindedVersion: String?,
    appBindedName: String?,
    appWrapperVersion: String?
  ): Unit {
    driver.execute(232768988, """
    |INSERT OR IGNORE
    |INTO TableLedStartMetric (
    |    idLedCommand,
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
      bindString(1, idLedCommand)
      bindString(2, operationServiceName)
      bindString(3, terminalServiceCommand)
      bindLong(4, timeMetricStart)
      bindString(5, appTerminalServiceVersion)
      bindLong(6, timeBindedService)
      bindString(7, appBindedVersion)
      bindString(8, appBindedName)
      bindString(9, appWrapperVersion)
    }
    notifyQueries(232768988, {database.terminalServiceLedQueries.selectLedMetricToSend})
  }

  /**
   * Records the result half. The encoding must match the decoding in selectLedMetricToSend: Ints
   * are widened to Long, and Booleans are stored as 1 or 0, while null stays NULL.
   */
  public override fun insertTableLedResultMetric(
    idLedCommand: String,
    timeout: Int?,
    led: String?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?
  ): Unit {
    driver.execute(2101023811, """
    |INSERT OR IGNORE
    |INTO TableLedResultMetric (
    |    idLedCommand,
    |    timeout,
    |    led,
    |    operationName,
    |    terminalServiceResult,
    |    errorCode,
    |    message,
    |    hasErrorDeliver,
    |    busySafeService,
    |    timeMetricResult
    |    ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 10) {
      bindString(1, idLedCommand)
      // Widening to Long keeps the value, and selectLedMetricToSend narrows it back with toInt.
      bindLong(2, timeout?.let { it.toLong() })
      bindString(3, led)
      bindString(4, operationName)
      bindLong(5, terminalServiceResult?.let { it.toLong() })
      bindString(6, errorCode)
      bindString(7, message)
      // true becomes 1 and false becomes 0, matching the == 1L check used when reading.
      bindLong(8, hasErrorDeliver?.let { if (it) 1L else 0L })
      bindLong(9, busySafeService?.let { if (it) 1L else 0L })
      bindLong(10, timeMetricResult)
    }
    notifyQueries(2101023811, {database.terminalServiceLedQueries.selectLedMetricToSend})
  }

  /**
   * Deletes TableMetricData rows linked to an LED command that has neither a start nor a result
   * row. There is no metricType or age filter, so a metric linked by insertLedMetricData but not
   * yet given its start row is removed if this runs in between. The link and detail rows are not
   * deleted by this statement itself.
   */
  public override fun clearIncompleteMetricLed(): Unit {
    driver.execute(-1932541264, """
    |DELETE FROM TableMetricData
    |    WHERE idMetric IN (SELECT metricData.idMetric
    |FROM TableMetricData AS metricData
    |INNER JOIN TableLedMetricData AS led
    |    ON metricData.idMetric = led.idMetric
    |LEFT JOIN TableLedStartMetric AS start
    |    ON led.idLedCommand = start.idLedCommand
    |LEFT JOIN TableLedResultMetric AS result
    |    ON led.idLedCommand = result.idLedCommand
    |WHERE start.idLedCommand IS NULL AND result.idLedCommand IS NULL)
    """.trimMargin(), 0)
    // TableMetricData is shared by every metric type, so the notification covers the select and
    // last-rowid lists of all those query groups, not only the LED ones.
    notifyQueries(-1932541264, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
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
        database.plugPagPagBankActivationQueries.selectLastRowIdFromPagBankActivationMetricData})
  }

  /**
   * Adds a result row of fixed literal values for each due LED metric that has a start row but no
   * result row. It uses the same type, flag and five-minute filters as selectLedMetricToSend, so
   * those metrics then appear in that select. The LEFT JOIN with IS NULL keeps commands that
   * already have a result from being inserted again, which is why plain INSERT is used.
   * timeMetricResult is NULL, so durationCommand reads as null.
   */
  public override fun resolveLedMetricsWithoutResult(): Unit {
    driver.execute(842523105, """
    |INSERT INTO TableLedResultMetric (
    |            idLedCommand,
    |            timeout,
    |            led,
    |            operationName,
    |            terminalServiceResult,
    |            errorCode,
    |            message,
    |            hasErrorDeliver,
    |            busySafeService,
    |            timeMetricResult)
    |SELECT TableLedMetricData.idLedCommand,
    |        -9999,
    |        'FAKE_LED',
    |        'FAKE_LED_OPERATION_NAME',
    |        -9999,
    |        'FAKE_ERROR_CODE',
    |        'FAKE_MESSAGE',
    |        0,
    |        0,
    |        NULL
    |FROM TableMetricData
    |INNER JOIN TableLedMetricData
    |    ON TableLedMetricData.idMetric = TableMetricData.idMetric
    |INNER JOIN TableLedStartMetric AS start
    |    ON start.idLedCommand = TableLedMetricData.idLedCommand
    |LEFT JOIN TableLedResultMetric AS result
    |    ON result.idLedCommand = TableLedMetricData.idLedCommand
    |WHERE TableMetricData.metricType = "TS_LED"
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND result.idLedCommand IS NULL
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
    """.trimMargin(), 0)
    // Only the select list is notified, since this statement writes only to TableLedResultMetric.
    notifyQueries(842523105, {database.terminalServiceLedQueries.selectLedMetricToSend})
  }

  /**
   * Mirror of resolveLedMetricsWithoutResult: adds a start row of fixed literal values for each
   * due LED metric that has a result row but no start row. timeMetricStart is NULL, so
   * durationCommand for these rows also reads as null. Commands that have neither half match
   * neither resolve method and are left for clearIncompleteMetricLed.
   */
  public override fun resolveLedMetricsWithoutStart(): Unit {
    driver.execute(-2049678818, """
    |INSERT INTO TableLedStartMetric (
    |            idLedCommand,
    |            operationServiceName,
    |            terminalServiceCommand,
    |            timeMetricStart,
    |            appTerminalServiceVersion,
    |            timeBindedService,
    |            appBindedVersion,
    |            appBindedName,
    |            appWrapperVersion)
    |SELECT TableLedMetricData.idLedCommand,
    |        'FAKE_LED_OPERATION_SERVICE_NAME',
    |        'FAKE_LED_TERMINAL_SERVICE_COMMAND',
    |         NULL,
    |        'FAKE_APP_TERMINAL_SERVICE_VERSION',
    |        -9999,
    |        'FAKE_APP_BINDED_VERSION',
    |        'FAKE_APP_BINDED_NAME',
    |        'FAKE_APP_WRAPPER_VERSION'
    |FROM TableMetricData
    |INNER JOIN TableLedMetricData
    |    ON TableLedMetricData.idMetric = TableMetricData.idMetric
    |LEFT JOIN TableLedStartMetric AS start
    |    ON start.idLedCommand = TableLedMetricData.idLedCommand
    |INNER JOIN TableLedResultMetric AS result
    |    ON result.idLedCommand = TableLedMetricData.idLedCommand
    |WHERE TableMetricData.metricType = "TS_LED"
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND start.idLedCommand IS NULL
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
    """.trimMargin(), 0)
    // Only the select list is notified, since this statement writes only to TableLedStartMetric.
    notifyQueries(-2049678818, {database.terminalServiceLedQueries.selectLedMetricToSend})
  }
}

/*
 * Stores printer command metrics in SQLite and reads back the ones ready to send. Each command is
 * linked to a metric through TablePrinterMetricData, and its start and result details go into two
 * further tables keyed by idPrinterCommand. selectPrinterMetricToSend returns a command only when
 * both its start row and its result row exist and the metric is at least five minutes old. The two
 * resolve methods add placeholder start or result rows, so they must run before that select for
 * half-recorded commands to appear. clearIncompleteMetricPrinter removes metrics that have neither
 * row. Every write notifies the cached queries whose results it can change.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectPrinterMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServicePrinterQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Opens all statements through the shared driver. The database reference is used only to reach
 * this and other query objects' listener lists when notifying after a write.
 */
internal class TerminalServicePrinterQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TerminalServicePrinterQueries {
  /**
   * Registry of live Query objects built by selectPrinterMetricToSend; notifyQueries reads it so
   * their listeners re-run after a write. Copy-on-write lets listeners be added while a
   * notification iterates.
   */
  internal val selectPrinterMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Registry for queries built by selectLastRowIdFromPrinterMetricData; only
   * insertPrinterMetricData notifies it.
   */
  internal val selectLastRowIdFromPrinterMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by position, so the select list order and the cursor indexes 0 to 25 must stay
   * in step. Columns 0 to 3 are forced non-null with !!, and a NULL there throws. Flags stored as
   * integers become true only for exactly 1, so 2 reads as false, while a NULL nullable flag stays
   * null. Int fields are read as Long and narrowed with toInt(). durationCommand is result minus
   * start time, for example 1750 minus 1000 gives 750, and it is NULL when either time is NULL.
   */
  override fun <T : Any> selectPrinterMetricToSend(mapper: (
    idPrinterCommand: String,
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
    printerPath: String?,
    printerResult: Int?,
    printerMessage: String?,
    printerErrorCode: String?,
    printerStep: Int?,
    fileSize: Long?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?,
    durationCommand: Long?
  ) -> T): Query<T> = Query(-1701034718, selectPrinterMetricToSend, driver, "TerminalServicePrinter.sq",
      "selectPrinterMetricToSend", """
      |SELECT TablePrinterMetricData.idPrinterCommand,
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
      |       printerPath,
      |       printerResult,
      |       printerMessage,
      |       printerErrorCode,
      |       printerStep,
      |       fileSize,
      |       operationName,
      |       terminalServiceResult,
      |       errorCode,
      |       message,
      |       hasErrorDeliver,
      |       busySafeService,
      |       timeMetricResult,
      |    (SELECT result.timeMetricResult - start.timeMetricStart) AS "durationCommand"
      |FROM TableMetricData
      |INNER JOIN TablePrinterMetricData
      |    ON TablePrinterMetricData.idMetric = TableMetricData.idMetric
      |INNER JOIN TablePrinterStartMetric AS start
      |    ON start.idPrinterCommand = TablePrinterMetricData.idPrinterCommand
      |INNER JOIN TablePrinterResultMetric AS result
      |    ON result.idPrinterCommand = TablePrinterMetricData.idPrinterCommand
      |WHERE TableMetricData.metricType = "TS_PRINTER"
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
      cursor.getString(12),
      cursor.getLong(13)?.toInt(),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getLong(19)?.toInt(),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23)?.let { it == 1L },
      cursor.getLong(24),
      cursor.getLong(25)
    )
  }

  /**
   * Convenience overload that passes the 26 mapped values, in the same order, straight into
   * SelectPrinterMetricToSend.
   */
  override fun selectPrinterMetricToSend(): Query<SelectPrinterMetricToSend> =
      selectPrinterMetricToSend { idPrinterCommand, idMetric, sendToFirebase, sendToNewRelic,
      operationServiceName, terminalServiceCommand, timeMetricStart, appTerminalServiceVersion,
      timeBindedService, appBindedVersion, appBindedName, appWrapperVersion, printerPath,
      printerResult, printerMessage, printerErrorCode, printerStep, fileSize, operationName,
      terminalServiceResult, errorCode, message, hasErrorDeliver, busySafeService, timeMetricResult,
      durationCommand ->
    SelectPrinterMetricToSend(
      idPrinterCommand,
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
      printerPath,
      printerResult,
      printerMessage,
      printerErrorCode,
      printerStep,
      fileSize,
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
   * In SQLite, last_insert_rowid() is the rowid of the latest successful insert on this
   * connection, whichever table received it. The FROM clause only makes the query return no row at
   * all while TablePrinterMetricData is empty.
   */
  override fun selectLastRowIdFromPrinterMetricData(): Query<Long> = Query(-2134136906,
      selectLastRowIdFromPrinterMetricData, driver, "TerminalServicePrinter.sq",
      "selectLastRowIdFromPrinterMetricData",
      "SELECT last_insert_rowid() FROM TablePrinterMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Links a printer command to its metric row. This link must exist before the start and result
   * rows can be joined to a metric by selectPrinterMetricToSend.
   */
  override fun insertPrinterMetricData(idPrinterCommand: String, idMetric: Long) {
    // OR IGNORE makes an insert that would break a table constraint a silent no-op, so on a
    // conflict the first stored link is kept.
    driver.execute(-1631473716, """
    |INSERT OR IGNORE
    |INTO TablePrinterMetricData (idPrinterCommand, idMetric)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      bindString(1, idPrinterCommand)
      bindLong(2, idMetric)
    }
    // Both printer read queries are told to re-run, since a new link can change the last rowid and
    // the set of sendable commands.
    notifyQueries(-1631473716, {
      database.terminalServicePrinterQueries.selectLastRowIdFromPrinterMetricData +
          database.terminalServicePrinterQueries.selectPrinterMetricToSend
    })
  }

  /**
   * Records the start side of a command. Nullable arguments are bound as SQL NULL.
   */
  override fun insertTablePrinterStartMetric(
    idPrinterCommand: String,
    operationServiceName: String?,
    terminalServiceCommand: String?,
    timeMetricStart: Long?,
    appTerminalServiceVersion: String?,
    timeBindedService: Long?,
    appBindedVersion: String?,
    appBindedName: String?,
    appWrapperVersion: String?
  ) {
    // A conflicting start row for the same command is skipped silently, so the first recorded
    // start is the one kept.
    driver.execute(1555329342, """
    |INSERT OR IGNORE
    |INTO TablePrinterStartMetric (
    |    idPrinterCommand,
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
      bindString(1, idPrinterCommand)
      bindString(2, operationServiceName)
      bindString(3, terminalServiceCommand)
      bindLong(4, timeMetricStart)
      bindString(5, appTerminalServiceVersion)
      bindLong(6, timeBindedService)
      bindString(7, appBindedVersion)
      bindString(8, appBindedName)
      bindString(9, appWrapperVersion)
    }
    // Only the send query depends on start rows, so it is the only one notified.
    notifyQueries(1555329342, {
      database.terminalServicePrinterQueries.selectPrinterMetricToSend
    })
  }

  /**
   * Records the result side of a command. Nullable Int values are widened to Long and Booleans are
   * stored as 1 or 0, and a null in either stays NULL.
   */
  override fun insertTablePrinterResultMetric(
    idPrinterCommand: String,
    printerPath: String?,
    printerResult: Int?,
    printerMessage: String?,
    printerErrorCode: String?,
    printerStep: Int?,
    fileSize: Long?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?
  ) {
    // As with the start row, a conflicting result row is skipped rather than replacing the stored
    // one.
    driver.execute(150721825, """
    |INSERT OR IGNORE
    |INTO TablePrinterResultMetric (
    |    idPrinterCommand,
    |    printerPath,
    |    printerResult,
    |    printerMessage,
    |    printerErrorCode,
    |    printerStep,
    |    fileSize,
    |    operationName,
    |    terminalServiceResult,
    |    errorCode,
    |    message,
    |    hasErrorDeliver,
    |    busySafeService,
    |    timeMetricResult
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 14) {
      bindString(1, idPrinterCommand)
      bindString(2, printerPath)
      bindLong(3, printerResult?.toLong())
      bindString(4, printerMessage)
      bindString(5, printerErrorCode)
      bindLong(6, printerStep?.toLong())
      bindLong(7, fileSize)
      bindString(8, operationName)
      bindLong(9, terminalServiceResult?.toLong())
      bindString(10, errorCode)
      bindString(11, message)
      // true becomes 1 and false becomes 0, matching the == 1L test the reader applies to these
      // columns.
      bindLong(12, hasErrorDeliver?.let { if (it) 1L else 0L })
      bindLong(13, busySafeService?.let { if (it) 1L else 0L })
      bindLong(14, timeMetricResult)
    }
    // Only the send query reads result rows, so it is the only query notified.
    notifyQueries(150721825, {
      database.terminalServicePrinterQueries.selectPrinterMetricToSend
    })
  }

  /**
   * Deletes metrics whose printer command has neither a start nor a result row. Commands holding
   * only one of the two are kept, because the resolve methods can complete them.
   */
  override fun clearIncompleteMetricPrinter() {
    // The subquery LEFT JOINs both detail tables, so a missing row shows up as NULL. Only metric
    // IDs where both joins find nothing are deleted. Unlike the select and resolve statements,
    // there is no age, type or send-flag filter here.
    driver.execute(-1489904434, """
    |DELETE FROM TableMetricData
    |    WHERE idMetric IN (SELECT metricData.idMetric
    |FROM TableMetricData AS metricData
    |INNER JOIN TablePrinterMetricData AS printer
    |    ON metricData.idMetric = printer.idMetric
    |LEFT JOIN TablePrinterStartMetric AS start
    |    ON printer.idPrinterCommand = start.idPrinterCommand
    |LEFT JOIN TablePrinterResultMetric AS result
    |    ON printer.idPrinterCommand = result.idPrinterCommand
    |WHERE start.idPrinterCommand IS NULL AND result.idPrinterCommand IS NULL)
    """.trimMargin(), 0)
    // TableMetricData is shared by every metric kind, so the send and row-id queries of all the
    // listed query objects are told to re-run.
    notifyQueries(-1489904434, {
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
    })
  }

  /**
   * Completes commands that have a start row but no result, once their metric is at least five
   * minutes old and flagged for sending. After this runs, selectPrinterMetricToSend can return
   * them.
   */
  override fun resolvePrinterMetricsWithoutResult() {
    // Selects from the same join shape and filters as the send query, except that the result side
    // is a LEFT JOIN kept only when it is NULL. Each match gets a placeholder result with
    // terminalServiceResult -9999 and a NULL timeMetricResult, so its durationCommand comes back
    // NULL. Because only commands with no result row are chosen, running it twice adds nothing
    // new.
    driver.execute(-1425827905, """
    |INSERT INTO TablePrinterResultMetric (
    |            idPrinterCommand,
    |            printerPath,
    |            printerResult,
    |            printerMessage,
    |            printerErrorCode,
    |            printerStep,
    |            fileSize,
    |            operationName,
    |            terminalServiceResult,
    |            errorCode,
    |            message,
    |            hasErrorDeliver,
    |            busySafeService,
    |            timeMetricResult)
    |SELECT TablePrinterMetricData.idPrinterCommand,
    |        'FAKE_PRINTER_PATH',
    |        'FAKE_PRINTER_RESULT',
    |        'FAKE_PRINTER_MESSAGE',
    |        'FAKE_PRINTER_ERROR_CODE',
    |        0,
    |        'FAKE_PRINTER_FILE_SIZE',
    |        'FAKE_PRINTER_OPERATION_NAME',
    |        -9999,
    |        'FAKE_ERROR_CODE',
    |        'FAKE_MESSAGE',
    |        0,
    |        0,
    |        NULL
    |FROM TableMetricData
    |INNER JOIN TablePrinterMetricData
    |    ON TablePrinterMetricData.idMetric = TableMetricData.idMetric
    |INNER JOIN TablePrinterStartMetric AS start
    |    ON start.idPrinterCommand = TablePrinterMetricData.idPrinterCommand
    |LEFT JOIN TablePrinterResultMetric AS result
    |    ON result.idPrinterCommand = TablePrinterMetricData.idPrinterCommand
    |WHERE TableMetricData.metricType = "TS_PRINTER"
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND result.idPrinterCommand IS NULL
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
    """.trimMargin(), 0)
    // Newly completed commands change the output of the send query, so that query is notified.
    notifyQueries(-1425827905, {
      database.terminalServicePrinterQueries.selectPrinterMetricToSend
    })
  }

  /**
   * Mirror of resolvePrinterMetricsWithoutResult. It completes commands that have a result row but
   * no start row, under the same five-minute and send-flag filters.
   */
  override fun resolvePrinterMetricsWithoutStart() {
    // The placeholder start row has NULL timeMetricStart and timeBindedService. durationCommand
    // for these commands is therefore NULL when read.
    driver.execute(1340831872, """
    |INSERT INTO TablePrinterStartMetric (
    |            idPrinterCommand,
    |            operationServiceName,
    |            terminalServiceCommand,
    |            timeMetricStart,
    |            appTerminalServiceVersion,
    |            timeBindedService,
    |            appBindedVersion,
    |            appBindedName,
    |            appWrapperVersion)
    |SELECT TablePrinterMetricData.idPrinterCommand,
    |        'FAKE_PRINTER_OPERATION_SERVICE_NAME',
    |        'FAKE_PRINTER_TERMINAL_SERVICE_COMMAND',
    |        NULL,
    |        'FAKE_APP_TERMINAL_SERVICE_VERSION',
    |        NULL,
    |        'FAKE_APP_BINDED_VERSION',
    |        'FAKE_APP_BINDED_NAME',
    |        'FAKE_APP_WRAPPER_VERSION'
    |FROM TableMetricData
    |INNER JOIN TablePrinterMetricData
    |    ON TablePrinterMetricData.idMetric = TableMetricData.idMetric
    |LEFT JOIN TablePrinterStartMetric AS start
    |    ON start.idPrinterCommand = TablePrinterMetricData.idPrinterCommand
    |INNER JOIN TablePrinterResultMetric AS result
    |    ON result.idPrinterCommand = TablePrinterMetricData.idPrinterCommand
    |WHERE TableMetricData.metricType = "TS_PRINTER"
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND start.idPrinterCommand IS NULL
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
    """.trimMargin(), 0)
    // Notifies the send query, whose output now includes the commands that were missing a start
    // row.
    notifyQueries(1340831872, {
      database.terminalServicePrinterQueries.selectPrinterMetricToSend
    })
  }
}

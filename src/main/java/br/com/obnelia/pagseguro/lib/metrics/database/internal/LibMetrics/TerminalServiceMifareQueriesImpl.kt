/*
 * Reads and writes the SQLite rows for MIFARE command metrics: a TableMetricData row is linked
 * through TableMifareMetricData to a start row and a result row, both keyed by idMifareCommand.
 * The insert methods write each piece on its own, so a command can end up with only a start, only
 * a result, or neither. The two resolve methods fill in a missing half with placeholder values,
 * and clearIncompleteMetricMifare deletes metrics that have neither half. selectMifareMetricToSend
 * returns only metrics that have both halves, have a send flag set and are more than five minutes
 * old. Every write ends with notifyQueries, so listeners on the affected queries run again.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectMifareMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServiceMifareQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Runs every statement through the shared driver; database is used only to reach the listener
 * lists of this and other query classes when a write notifies them.
 */
internal class TerminalServiceMifareQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TerminalServiceMifareQueries {
  /**
   * Holds the Query objects created by selectMifareMetricToSend; notifyQueries walks this list, so
   * each listener registered on those queries is told to re-read after a write.
   */
  internal val selectMifareMetricToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Holds the listeners for selectLastRowIdFromMifareMetricData; only insertMifareMetricData
   * notifies this list.
   */
  internal val selectLastRowIdFromMifareMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The INNER JOINs to both the start and result tables drop any command that is missing either
   * half. The WHERE clause keeps TS_MIFARE metrics that are flagged for at least one destination
   * and whose metricTime, stored in milliseconds and divided by 1000 for unixepoch, is at least
   * five minutes old. durationCommand is the result time minus the start time (start 1000, result
   * 1450 gives 450) and is null when either time is null.
   */
  override fun <T : Any> selectMifareMetricToSend(mapper: (
    idMifareCommand: String,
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
    cardType: String?,
    cardKeyType: String?,
    removeMode: String?,
    cid: String?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?,
    srcBlockNumber: String?,
    destBlockNumber: String?,
    blockNumber: String?,
    blockValue: String?,
    durationCommand: Long?
  ) -> T): Query<T> = Query(-1038753270, selectMifareMetricToSend, driver, "TerminalServiceMifare.sq",
      "selectMifareMetricToSend", """
  |SELECT TableMifareMetricData.idMifareCommand,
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
  |       cardType,
  |       cardKeyType,
  |       removeMode,
  |       cid,
  |       operationName,
  |       terminalServiceResult,
  |       errorCode,
  |       message,
  |       hasErrorDeliver,
  |       busySafeService,
  |       timeMetricResult,
  |       srcBlockNumber,
  |       destBlockNumber,
  |       blockNumber,
  |       blockValue,
  |    (SELECT result.timeMetricResult - start.timeMetricStart) AS "durationCommand"
  |FROM TableMetricData
  |INNER JOIN TableMifareMetricData
  |    ON TableMifareMetricData.idMetric = TableMetricData.idMetric
  |INNER JOIN TableMifareStartMetric AS start
  |    ON start.idMifareCommand = TableMifareMetricData.idMifareCommand
  |INNER JOIN TableMifareResultMetric AS result
  |    ON result.idMifareCommand = TableMifareMetricData.idMifareCommand
  |WHERE TableMetricData.metricType = "TS_MIFARE"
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
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getLong(18)?.toInt(),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getLong(21)?.let { it == 1L },
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getLong(28)
    )
  }

  /**
   * Builds each row into a SelectMifareMetricToSend by passing its constructor as the mapper, so
   * the constructor parameter order must match the column order in the mapper lambda.
   */
  override fun selectMifareMetricToSend(): Query<SelectMifareMetricToSend> =
      selectMifareMetricToSend(::SelectMifareMetricToSend)

  /**
   * last_insert_rowid() reports the last rowid inserted on this connection, whatever the table.
   * The FROM and LIMIT 1 only decide whether a row comes back: an empty TableMifareMetricData
   * yields no row.
   */
  override fun selectLastRowIdFromMifareMetricData(): Query<Long> = Query(-1849885152,
      selectLastRowIdFromMifareMetricData, driver, "TerminalServiceMifare.sq",
      "selectLastRowIdFromMifareMetricData", "SELECT last_insert_rowid() FROM TableMifareMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * INSERT OR IGNORE drops the row without an error when it breaks a constraint, so inserting the
   * same link twice leaves the first row in place.
   */
  override fun insertMifareMetricData(idMifareCommand: String, idMetric: Long) {
    driver.execute(1249891982, """
        |INSERT OR IGNORE
        |INTO TableMifareMetricData (idMifareCommand, idMetric)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idMifareCommand)
          bindLong(2, idMetric)
        }
    // Notifies the last-rowid query as well as the send query, because a new link row changes both
    // results.
    notifyQueries(1249891982, {database.terminalServiceMifareQueries.selectLastRowIdFromMifareMetricData +
        database.terminalServiceMifareQueries.selectMifareMetricToSend})
  }

  /**
   * Writes the start half of a command. The send query will not return the command until a result
   * row with the same idMifareCommand exists, or until resolveMifareMetricsWithoutResult adds a
   * placeholder one.
   */
  override fun insertTableMifareStartMetric(
    idMifareCommand: String,
    operationServiceName: String?,
    terminalServiceCommand: String?,
    timeMetricStart: Long?,
    appTerminalServiceVersion: String?,
    timeBindedService: Long?,
    appBindedVersion: String?,
    appBindedName: String?,
    appWrapperVersion: String?
  ) {
    driver.execute(996035204, """
        |INSERT OR IGNORE
        |INTO TableMifareStartMetric (
        |    idMifareCommand,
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
          bindString(1, idMifareCommand)
          bindString(2, operationServiceName)
          bindString(3, terminalServiceCommand)
          bindLong(4, timeMetricStart)
          bindString(5, appTerminalServiceVersion)
          bindLong(6, timeBindedService)
          bindString(7, appBindedVersion)
          bindString(8, appBindedName)
          bindString(9, appWrapperVersion)
        }
    // Only the send query reads this table, so only its listeners are notified.
    notifyQueries(996035204, {database.terminalServiceMifareQueries.selectMifareMetricToSend})
  }

  /**
   * Writes the result half of a command. The nullable Int and Boolean values are stored as SQLite
   * integers, and a null stays null.
   */
  override fun insertTableMifareResultMetric(
    idMifareCommand: String,
    timeout: Int?,
    cardType: String?,
    cardKeyType: String?,
    removeMode: String?,
    cid: String?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?,
    srcBlockNumber: String?,
    destBlockNumber: String?,
    blockNumber: String?,
    blockValue: String?
  ) {
    driver.execute(-7527269, """
        |INSERT OR IGNORE
        |INTO TableMifareResultMetric (
        |    idMifareCommand,
        |    timeout,
        |    cardType,
        |    cardKeyType,
        |    removeMode,
        |    cid,
        |    operationName,
        |    terminalServiceResult,
        |    errorCode,
        |    message,
        |    hasErrorDeliver,
        |    busySafeService,
        |    timeMetricResult,
        |    srcBlockNumber,
        |    destBlockNumber,
        |    blockNumber,
        |    blockValue
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 17) {
          bindString(1, idMifareCommand)
          bindLong(2, timeout?.toLong())
          bindString(3, cardType)
          bindString(4, cardKeyType)
          bindString(5, removeMode)
          bindString(6, cid)
          bindString(7, operationName)
          bindLong(8, terminalServiceResult?.toLong())
          bindString(9, errorCode)
          bindString(10, message)
          // A true value is stored as 1 and false as 0. The select maps them back by testing ==
          // 1L, so any other stored number would read as false.
          bindLong(11, hasErrorDeliver?.let { if (it) 1L else 0L })
          bindLong(12, busySafeService?.let { if (it) 1L else 0L })
          bindLong(13, timeMetricResult)
          bindString(14, srcBlockNumber)
          bindString(15, destBlockNumber)
          bindString(16, blockNumber)
          bindString(17, blockValue)
        }
    notifyQueries(-7527269, {database.terminalServiceMifareQueries.selectMifareMetricToSend})
  }

  /**
   * Removes every metric that has a MIFARE link row but no start row and no result row, which are
   * the commands that neither resolve method can fill in. The statement deletes only from
   * TableMetricData.
   */
  override fun clearIncompleteMetricMifare() {
    driver.execute(1448897172, """
        |DELETE FROM TableMetricData
        |    WHERE idMetric IN (SELECT metricData.idMetric
        |FROM TableMetricData AS metricData
        |INNER JOIN TableMifareMetricData AS mifare
        |    ON metricData.idMetric = mifare.idMetric
        |LEFT JOIN TableMifareStartMetric AS start
        |    ON mifare.idMifareCommand = start.idMifareCommand
        |LEFT JOIN TableMifareResultMetric AS result
        |    ON mifare.idMifareCommand = result.idMifareCommand
        |WHERE start.idMifareCommand IS NULL AND result.idMifareCommand IS NULL)
        """.trimMargin(), 0)
    // TableMetricData is shared by every metric kind, so a delete from it notifies the send and
    // last-rowid queries of all the query classes that read it.
    notifyQueries(1448897172, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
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
   * For commands that have a result row but no start row, inserts a start row made of placeholder
   * strings. timeMetricStart and timeBindedService are set to NULL, so durationCommand for these
   * commands will be null. The filters match the send query's filters, so only commands that the
   * send query would otherwise skip are completed. A command younger than five minutes is left
   * alone, which leaves time for its real start row to arrive.
   */
  override fun resolveMifareMetricsWithoutStart() {
    driver.execute(-211943496, """
        |INSERT INTO TableMifareStartMetric (
        |            idMifareCommand,
        |            operationServiceName,
        |            terminalServiceCommand,
        |            timeMetricStart,
        |            appTerminalServiceVersion,
        |            timeBindedService,
        |            appBindedVersion,
        |            appBindedName,
        |            appWrapperVersion)
        |SELECT TableMifareMetricData.idMifareCommand,
        |        'FAKE_MIFARE_OPERATION_SERVICE_NAME',
        |        'FAKE_MIFARE_TERMINAL_SERVICE_COMMAND',
        |        NULL,
        |        'FAKE_APP_TERMINAL_SERVICE_VERSION',
        |        NULL,
        |        'FAKE_APP_BINDED_VERSION',
        |        'FAKE_APP_BINDED_NAME',
        |        'FAKE_APP_WRAPPER_VERSION'
        |FROM TableMetricData
        |INNER JOIN TableMifareMetricData
        |    ON TableMifareMetricData.idMetric = TableMetricData.idMetric
        |LEFT JOIN TableMifareStartMetric AS start
        |    ON start.idMifareCommand = TableMifareMetricData.idMifareCommand
        |INNER JOIN TableMifareResultMetric AS result
        |    ON result.idMifareCommand = TableMifareMetricData.idMifareCommand
        |WHERE TableMetricData.metricType = "TS_MIFARE"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND start.idMifareCommand IS NULL
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin(), 0)
    // The new start rows make more commands match selectMifareMetricToSend.
    notifyQueries(-211943496, {database.terminalServiceMifareQueries.selectMifareMetricToSend})
  }

  /**
   * For commands that have a start row but no result row, inserts a placeholder result row.
   * terminalServiceResult is set to -9999, both Boolean flags are set to 0 (read back as false),
   * and timeMetricResult is set to NULL, so durationCommand for these commands comes out null.
   * This uses the same type, flag and five-minute filters as the send query.
   */
  override fun resolveMifareMetricsWithoutResult() {
    driver.execute(1977743239, """
        |INSERT INTO TableMifareResultMetric (
        |            idMifareCommand,
        |            timeout,
        |            cardType,
        |            cardKeyType,
        |            removeMode,
        |            cid,
        |            operationName,
        |            terminalServiceResult,
        |            errorCode,
        |            message,
        |            hasErrorDeliver,
        |            busySafeService,
        |            timeMetricResult,
        |            srcBlockNumber,
        |            destBlockNumber,
        |            blockNumber,
        |            blockValue)
        |SELECT TableMifareMetricData.idMifareCommand,
        |        NULL,
        |        'FAKE_CARD_TYPE',
        |        'FAKE_CARD_KEY_TYPE',
        |        'FAKE_REMOTE_MODE',
        |        'FAKE_CID',
        |        'FAKE_MIFARE_OPERATION_NAME',
        |        -9999,
        |        'FAKE_ERROR_CODE',
        |        'FAKE_MESSAGE',
        |        0,
        |        0,
        |        NULL,
        |        "FAKE_SRC_BLOCK_NUMBER",
        |        "FAKE_DEST_BLOCK_NUMBER",
        |        "FAKE_BLOCK_NUMBER",
        |        "FAKE_BLOCK_VALUE"
        |FROM TableMetricData
        |INNER JOIN TableMifareMetricData
        |    ON TableMifareMetricData.idMetric = TableMetricData.idMetric
        |INNER JOIN TableMifareStartMetric AS start
        |    ON start.idMifareCommand = TableMifareMetricData.idMifareCommand
        |LEFT JOIN TableMifareResultMetric AS result
        |    ON result.idMifareCommand = TableMifareMetricData.idMifareCommand
        |WHERE TableMetricData.metricType = "TS_MIFARE"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND result.idMifareCommand IS NULL
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin(), 0)
    // The new result rows make more commands match selectMifareMetricToSend.
    notifyQueries(1977743239, {database.terminalServiceMifareQueries.selectMifareMetricToSend})
  }
}

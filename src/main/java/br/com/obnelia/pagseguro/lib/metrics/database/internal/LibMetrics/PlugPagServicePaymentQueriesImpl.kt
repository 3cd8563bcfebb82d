/*
 * Reads and writes the payment-metric tables of an SQLite database through SQLDelight. One insert
 * method per table stores part of a payment, all keyed by idPayment: its start, steps, progress
 * updates, result, terminal error, print and polling data. Select methods read these back, either
 * through a caller's mapper or into the row types. Each select is a Query tied to one of four
 * copy-on-write lists, and a Query sits in its list while it has listeners. Every insert ends with
 * notifyQueries naming the lists whose results it can change, so observers re-run those selects.
 * The main read, selectPaymentMetricsToSend, joins all tables per payment and derives durations
 * from update timestamps.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.PlugPagServicePaymentQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectPaymentMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TablePaymentMetricStep
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TablePaymentMetricUpdate
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The driver runs all SQL, and TransacterImpl supplies notifyQueries and transactions. The
 * database object is used to decode metricType and to reach the query lists through
 * database.plugPagServicePaymentQueries rather than this. Because of that, listeners are woken
 * only for the instance that the database exposes.
 */
internal class PlugPagServicePaymentQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PlugPagServicePaymentQueries {
  /**
   * Holds the selectLastRowIdFromPaymentMetricData queries that currently have listeners.
   * SQLDelight's Query adds itself here when it gets its first listener and leaves after its last.
   * Only insertPaymentMetricData notifies this list.
   */
  internal val selectLastRowIdFromPaymentMetricData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Holds the listener-bearing selectUpdateMetricsByIdPayment queries for every idPayment in one
   * list. Because insertPaymentMetricUpdate notifies the whole list, observers of other payments
   * re-run as well.
   */
  internal val selectUpdateMetricsByIdPayment: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Same as above for selectStepsMetricsByIdPayment; only insertPaymentMetricStep notifies it.
   */
  internal val selectStepsMetricsByIdPayment: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Same as above for selectPaymentMetricsToSend. Every insert except insertPaymentMetricStep
   * notifies it, because each of those tables feeds the joined select.
   */
  internal val selectPaymentMetricsToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() gives the rowid of the newest successful insert on this connection,
   * whichever table it went to. Selecting it FROM TablePaymentMetricData with LIMIT 1 yields one
   * row only when that table has rows. When the table is empty, executeAsOne throws and
   * executeAsOneOrNull returns null. An insert skipped by OR IGNORE leaves the value unchanged.
   */
  public override fun selectLastRowIdFromPaymentMetricData(): Query<Long> =
      Query(-1461312902, selectLastRowIdFromPaymentMetricData, driver, "PlugPagServicePayment.sq",
      "selectLastRowIdFromPaymentMetricData", "SELECT last_insert_rowid() FROM TablePaymentMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Runs SELECT * on TablePaymentMetricUpdate for one idPayment and passes each row to mapper by
   * column position. Columns 0 and 1 are read with !!, so a NULL there throws. Integer columns
   * arrive as Long and are narrowed with toInt(), which keeps only the low 32 bits of any value
   * outside the Int range.
   */
  public override fun <T : Any> selectUpdateMetricsByIdPayment(idPayment: String, mapper: (
      idUpdateMetric: Long,
      idPayment: String,
      action: String?,
      eventCode: Int?,
      message: String?,
      result: Int?,
      printerStep: Int?,
      errorCode: String?,
      errorMessage: String?,
      timeMetricUpdate: Long?
  ) -> T): Query<T> = SelectUpdateMetricsByIdPaymentQuery(idPayment) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4),
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)?.toInt(),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)
    )
  }

  /**
   * Default mapping into TablePaymentMetricUpdate in column order. idPayment_ is the row's value,
   * renamed so it does not shadow the method parameter.
   */
  public override fun selectUpdateMetricsByIdPayment(idPayment: String): Query<TablePaymentMetricUpdate>
      = selectUpdateMetricsByIdPayment(idPayment) { idUpdateMetric, idPayment_, action, eventCode, message, result, printerStep, errorCode, errorMessage, timeMetricUpdate ->
    TablePaymentMetricUpdate(
      idUpdateMetric,
      idPayment_,
      action,
      eventCode,
      message,
      result,
      printerStep,
      errorCode,
      errorMessage,
      timeMetricUpdate
    )
  }

  /**
   * Same pattern for TablePaymentMetricStep. idStepMetric and idPayment must be non-null, while
   * transactionStep and timeMetricStep may be null.
   */
  public override fun <T : Any> selectStepsMetricsByIdPayment(idPayment: String, mapper: (
      idStepMetric: Long,
      idPayment: String,
      transactionStep: String?,
      timeMetricStep: Long?
  ) -> T): Query<T> = SelectStepsMetricsByIdPaymentQuery(idPayment) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  /**
   * Default mapping into TablePaymentMetricStep rows, in table column order.
   */
  public override fun selectStepsMetricsByIdPayment(idPayment: String): Query<TablePaymentMetricStep>
      = selectStepsMetricsByIdPayment(idPayment) { idStepMetric, idPayment_, transactionStep, timeMetricStep ->
    TablePaymentMetricStep(
      idStepMetric,
      idPayment_,
      transactionStep,
      timeMetricStep
    )
  }

  // Mapper arguments follow the column order of the joined tables, then the computed durations.
  public override fun <T : Any> selectPaymentMetricsToSend(mapper: (
      idMetric: Long,
      metricType: MetricType,
      sendToFirebase: Boolean,
      sendToNewRelic: Boolean,
      metricTime: Long?,
      idPayment: String,
      idMetric_: Long,
      idPayment_: String,
      type: Int?,
      amount: Int?,
      installmentType: Int?,
      installments: Int?,
      userReference: String?,
      printReceipt: Boolean?,
      printerDialogMaxTimeShowPopUp: Int?,
      paymentCarne: Boolean?,
      timeMetricStart: Long?,
      appPlugPagServiceVersion: String?,
      appBindedVersion: String?,
      appBindedName: String?,
      runningCommand: Int?,
      appWrapperVersion: String?,
      appName: String?,
      appVersion: String?,
      idPayment__: String,
      amountTransactionResult: String?,
      originalAmount: Int?,
      cardApplication: String?,
      cardBrand: String?,
      date: String?,
      message: String?,
      terminalSn: String?,
      time: String?,
      transactionCode: String?,
      transactionId: String?,
      userReferenceTransactionResult: String?,
      carrierName: String?,
      paymentType: String?,
      installmentsTransactionResult: String?,
      errorCode: String?,
      result: Int?,
      readerModel: String?,
      cardHolderNameExt: String?,
      cardHolder: String?,
      cardBin: String?,
      accountBalance: String?,
      cardHolderName: String?,
      hostNsu: String?,
      label: String?,
      nsu: String?,
      autoCode: String?,
      buyerName: String?,
      appIdentification: String?,
      cardHash: String?,
      typeTransaction: String?,
      preAutoDueDate: String?,
      partialPayPartiallyAuthorizedAmount: String?,
      partialPayRemainingAmount: String?,
      timeMetricResult: Long?,
      idPayment___: String,
      batteryLevel: Double?,
      hsmKeyExchanged: Int?,
      idSimCard: String?,
      nsuTerminal: String?,
      operatorName: String?,
      captureMode: String?,
      tcpCommState: String?,
      modemConnState: String?,
      connChannel: String?,
      ppError: Int?,
      aError: Int?,
      bcError: Int?,
      bcFunc: String?,
      linuxError: Int?,
      libSwitchError: Int?,
      switchError: Int?,
      mobileError: Int?,
      acquirerError: Int?,
      terminalKeyIndex: String?,
      terminalKey: String?,
      timeMetricTerminalError: Long?,
      idPayment____: String?,
      printerResult: Int?,
      printerErrorMessage: String?,
      printerErrorCode: String?,
      resultEstablishment: Int?,
      errorCodeEstablishment: String?,
      errorMessageEstablishment: String?,
      ppPhoneNumber: String?,
      receiptOption: String?,
      prePrinterFailed: Boolean?,
      prePrinterEnabled: Boolean?,
      timeMetricPrint: Long?,
      idPayment_____: String?,
      pollingInitialDelay: Int?,
      pollingInterval: Int?,
      pollingDisplayTimeout: Int?,
      pollingLoopTime: Int?,
      pollingResultMessage: String?,
      timeMetricPooling: Long?,
      timeTransaction: Long?,
      timeStartToWaitCard: Long?,
      timeWaitCardToVerifiedCard: Long?,
      timeStartToVerifiedPassword: Long?,
      timeStartToTransactionFinish: Long?,
      timeCardRemovedToVerifiedCard: Long?
  ) -> T): Query<T> = Query(-2028666397, selectPaymentMetricsToSend, driver, "PlugPagServicePayment.sq",
      "selectPaymentMetricsToSend", """
  |SELECT
  |    *,
  |    (SELECT result.timeMetricResult - start.timeMetricStart) AS "timeTransaction",
  |
  |    ((SELECT MIN(timeMetricUpdate)
  |           FROM TablePaymentMetricUpdate AS metricUpdate
  |           WHERE idPayment = TablePaymentMetricData.idPayment AND metricUpdate.eventCode = 0) -  start.timeMetricStart) AS "timeStartToWaitCard",
  |
  |    ((SELECT MIN(timeMetricUpdate)
  |           FROM TablePaymentMetricUpdate AS metricUpdate
  |           WHERE idPayment = TablePaymentMetricData.idPayment AND metricUpdate.eventCode = 1) -
  |    (SELECT MIN(timeMetricUpdate)
  |           FROM TablePaymentMetricUpdate AS metricUpdate
  |           WHERE idPayment = TablePaymentMetricData.idPayment AND metricUpdate.eventCode = 0)) AS 'timeWaitCardToVerifiedCard',
  |
  |    ((SELECT MAX(timeMetricUpdate)
  |           FROM TablePaymentMetricUpdate AS metricUpdate
  |           WHERE idPayment = TablePaymentMetricData.idPayment AND metricUpdate.eventCode = 3) - start.timeMetricStart) AS 'timeStartToVerifiedPassword',
  |
  |    ((SELECT MIN(timeMetricUpdate)
  |           FROM TablePaymentMetricUpdate AS metricUpdate
  |           WHERE idPayment = TablePaymentMetricData.idPayment AND (metricUpdate.eventCode = 18 OR metricUpdate.eventCode = 19)) - start.timeMetricStart) AS 'timeStartToTransactionFinish',
  |
  |    ((SELECT MIN(timeMetricUpdate)
  |           FROM TablePaymentMetricUpdate AS metricUpdate
  |           WHERE idPayment = TablePaymentMetricData.idPayment AND metricUpdate.eventCode = 4) -
  |    (SELECT MIN(timeMetricUpdate)
  |           FROM TablePaymentMetricUpdate AS metricUpdate
  |           WHERE idPayment = TablePaymentMetricData.idPayment AND metricUpdate.eventCode = 1)) AS 'timeCardRemovedToVerifiedCard'
  |
  |FROM TableMetricData
  |INNER JOIN TablePaymentMetricData
  |    ON TablePaymentMetricData.idMetric = TableMetricData.idMetric
  |INNER JOIN TablePaymentMetricStart AS start
  |    ON start.idPayment = TablePaymentMetricData.idPayment
  |INNER JOIN TablePaymentMetricResult AS result
  |    ON result.idPayment = TablePaymentMetricData.idPayment
  |INNER JOIN TablePaymentMetricTerminalError AS termError
  |    ON termError.idPayment = TablePaymentMetricData.idPayment
  |LEFT JOIN TablePaymentMetricPrint AS print
  |    ON print.idPayment = TablePaymentMetricData.idPayment
  |LEFT JOIN TablePaymentMetricPolling AS polling
  |    ON polling.idPayment = TablePaymentMetricData.idPayment
  |WHERE TableMetricData.metricType = "PPS_PAYMENT"
  |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
  |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
  """.trimMargin(), { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.TableMetricDataAdapter.metricTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12),
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.toInt(),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getLong(20)?.toInt(),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24)!!,
      cursor.getString(25),
      cursor.getLong(26)?.toInt(),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getLong(40)?.toInt(),
      cursor.getString(41),
      cursor.getString(42),
      cursor.getString(43),
      cursor.getString(44),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      cursor.getString(49),
      cursor.getString(50),
      cursor.getString(51),
      cursor.getString(52),
      cursor.getString(53),
      cursor.getString(54),
      cursor.getString(55),
      cursor.getString(56),
      cursor.getString(57),
      cursor.getLong(58),
      cursor.getString(59)!!,
      cursor.getDouble(60),
      cursor.getLong(61)?.toInt(),
      cursor.getString(62),
      cursor.getString(63),
      cursor.getString(64),
      cursor.getString(65),
      cursor.getString(66),
      cursor.getString(67),
      cursor.getString(68),
      cursor.getLong(69)?.toInt(),
      cursor.getLong(70)?.toInt(),
      cursor.getLong(71)?.toInt(),
      cursor.getString(72),
      cursor.getLong(73)?.toInt(),
      cursor.getLong(74)?.toInt(),
      cursor.getLong(75)?.toInt(),
      cursor.getLong(76)?.toInt(),
      cursor.getLong(77)?.toInt(),
      cursor.getString(78),
      cursor.getString(79),
      cursor.getLong(80),
      cursor.getString(81),
      cursor.getLong(82)?.toInt(),
      cursor.getString(83),
      cursor.getString(84),
      cursor.getLong(85)?.toInt(),
      cursor.getString(86),
      cursor.getString(87),
      cursor.getString(88),
      cursor.getString(89),
      cursor.getLong(90)?.let { it == 1L },
      cursor.getLong(91)?.let { it == 1L },
      cursor.getLong(92),
      cursor.getString(93),
      cursor.getLong(94)?.toInt(),
      cursor.getLong(95)?.toInt(),
      cursor.getLong(96)?.toInt(),
      cursor.getLong(97)?.toInt(),
      cursor.getString(98),
      cursor.getLong(99),
      cursor.getLong(100),
      cursor.getLong(101),
      cursor.getLong(102),
      cursor.getLong(103),
      cursor.getLong(104),
      cursor.getLong(105)
    )
  })

  /**
   * A payment needs start, result and terminal-error rows because of the inner joins, while
   * missing print or polling rows just leave those columns null. Rows also need metricType
   * PPS_PAYMENT, at least one send flag set, and a metricTime at least five minutes old.
   * metricTime is in milliseconds and integer-divided to seconds, so a row stored 3 minutes ago
   * waits and one from 6 minutes ago is returned. Durations subtract timestamps, for example a
   * first eventCode 0 update at 1200 with start 1000 gives timeStartToWaitCard 200. A missing
   * event makes its duration null.
   */
  public override fun selectPaymentMetricsToSend(): Query<SelectPaymentMetricsToSend>
      = selectPaymentMetricsToSend(::SelectPaymentMetricsToSend)

  /**
   * Links a payment id to a metric row. With OR IGNORE, a row that would break a uniqueness or NOT
   * NULL constraint is skipped silently instead of raising an error.
   */
  public override fun insertPaymentMetricData(idPayment: String, idMetric: Long): Unit {
    // Two placeholders, bound by position below; the count passed to execute must equal them.
    driver.execute(326581216, """
    |INSERT OR IGNORE
    |INTO TablePaymentMetricData (idPayment, idMetric)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      // Binding indexes are 1-based and follow the order of the ? marks in VALUES.
      bindString(1, idPayment)
      bindLong(2, idMetric)
    }
    // Notifies the joined send query and the last-rowid query. This runs even when OR IGNORE
    // skipped the row, so observers may re-query and see unchanged results. Outside a transaction
    // the listeners fire at once; inside one, TransacterImpl holds them until commit.
    notifyQueries(326581216, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
        database.plugPagServicePaymentQueries.selectLastRowIdFromPaymentMetricData})
  }

  /**
   * Stores the optional receipt-printing outcome. selectPaymentMetricsToSend LEFT JOINs this
   * table, so a payment without this row can still be sent, with all print columns null.
   */
  public override fun insertPaymentMetricPrint(
    idPayment: String,
    printerResult: Int?,
    printerErrorMessage: String?,
    printerErrorCode: String?,
    resultEstablishment: Int?,
    errorCodeEstablishment: String?,
    errorMessageEstablishment: String?,
    ppPhoneNumber: String?,
    receiptOption: String?,
    prePrinterFailed: Boolean?,
    prePrinterEnabled: Boolean?,
    timeMetricPrint: Long?
  ): Unit {
    // Twelve columns and twelve placeholders; the uneven spacing inside VALUES has no effect on
    // the SQL.
    driver.execute(1545661751, """
    |INSERT OR IGNORE
    |INTO TablePaymentMetricPrint (
    |    idPayment, printerResult,printerErrorMessage, printerErrorCode,
    |    resultEstablishment, errorCodeEstablishment, errorMessageEstablishment,
    |    ppPhoneNumber, receiptOption, prePrinterFailed, prePrinterEnabled,
    |    timeMetricPrint
    |) VALUES (?, ?,?, ?, ?,
    |    ?, ?,?, ?,
    |    ?, ?,?)
    """.trimMargin(), 12) {
      bindString(1, idPayment)
      // The nullable Int is widened to Long, and null stays null, so the column is stored as NULL
      // rather than 0.
      bindLong(2, printerResult?.let { it.toLong() })
      bindString(3, printerErrorMessage)
      bindString(4, printerErrorCode)
      bindLong(5, resultEstablishment?.let { it.toLong() })
      bindString(6, errorCodeEstablishment)
      bindString(7, errorMessageEstablishment)
      bindString(8, ppPhoneNumber)
      bindString(9, receiptOption)
      // Booleans are stored as 1 or 0, matching the == 1L decoding in selectPaymentMetricsToSend;
      // null is stored as NULL.
      bindLong(10, prePrinterFailed?.let { if (it) 1L else 0L })
      bindLong(11, prePrinterEnabled?.let { if (it) 1L else 0L })
      bindLong(12, timeMetricPrint)
    }
    // Among the selects here, only selectPaymentMetricsToSend reads this table, so its list is the
    // only one notified.
    notifyQueries(1545661751, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend})
  }

  /**
   * Stores the transaction outcome. This is one of the three inner-joined tables, so a payment
   * never appears in selectPaymentMetricsToSend until it has a row here.
   */
  public override fun insertPaymentMetricResult(
    idPayment: String,
    amountTransactionResult: String?,
    originalAmount: Int?,
    cardApplication: String?,
    cardBrand: String?,
    date: String?,
    message: String?,
    terminalSn: String?,
    time: String?,
    transactionCode: String?,
    transactionId: String?,
    userReferenceTransactionResult: String?,
    carrierName: String?,
    paymentType: String?,
    installmentsTransactionResult: String?,
    errorCode: String?,
    result: Int?,
    readerModel: String?,
    cardHolderNameExt: String?,
    cardHolder: String?,
    cardBin: String?,
    accountBalance: String?,
    cardHolderName: String?,
    hostNsu: String?,
    label: String?,
    nsu: String?,
    autoCode: String?,
    buyerName: String?,
    appIdentification: String?,
    cardHash: String?,
    typeTransaction: String?,
    preAutoDueDate: String?,
    partialPayPartiallyAuthorizedAmount: String?,
    partialPayRemainingAmount: String?,
    timeMetricResult: Long?
  ): Unit {
    // 35 columns and 35 placeholders. Most values are strings bound unchanged; only
    // originalAmount, result and timeMetricResult are integers.
    driver.execute(716431059, """
    |INSERT OR IGNORE
    |INTO TablePaymentMetricResult (
    |    idPayment, amountTransactionResult, originalAmount,
    |    cardApplication, cardBrand, date, message, terminalSn,
    |    time, transactionCode, transactionId,
    |    userReferenceTransactionResult, carrierName, paymentType,
    |    installmentsTransactionResult, errorCode, result,
    |    readerModel, cardHolderNameExt, cardHolder, cardBin,
    |    accountBalance, cardHolderName, hostNsu, label, nsu,
    |    autoCode, buyerName, appIdentification, cardHash,
    |    typeTransaction, preAutoDueDate, partialPayPartiallyAuthorizedAmount,
    |    partialPayRemainingAmount, timeMetricResult
    |) VALUES (?, ?, ?,
    |    ?, ?, ?, ?, ?,
    |    ?, ?, ?,
    |    ?, ?, ?,
    |    ?, ?, ?,
    |    ?, ?, ?, ?,
    |    ?, ?, ?, ?, ?,
    |    ?, ?, ?, ?,
    |    ?, ?, ?,
    |    ?, ?)
    """.trimMargin(), 35) {
      bindString(1, idPayment)
      bindString(2, amountTransactionResult)
      // originalAmount is widened to Long, while amountTransactionResult above stays text.
      bindLong(3, originalAmount?.let { it.toLong() })
      bindString(4, cardApplication)
      bindString(5, cardBrand)
      bindString(6, date)
      bindString(7, message)
      bindString(8, terminalSn)
      bindString(9, time)
      bindString(10, transactionCode)
      bindString(11, transactionId)
      bindString(12, userReferenceTransactionResult)
      bindString(13, carrierName)
      bindString(14, paymentType)
      bindString(15, installmentsTransactionResult)
      bindString(16, errorCode)
      // result is stored as Long and narrowed back to Int with toInt() when the joined query reads
      // it.
      bindLong(17, result?.let { it.toLong() })
      bindString(18, readerModel)
      bindString(19, cardHolderNameExt)
      bindString(20, cardHolder)
      bindString(21, cardBin)
      bindString(22, accountBalance)
      bindString(23, cardHolderName)
      bindString(24, hostNsu)
      bindString(25, label)
      bindString(26, nsu)
      bindString(27, autoCode)
      bindString(28, buyerName)
      bindString(29, appIdentification)
      bindString(30, cardHash)
      bindString(31, typeTransaction)
      bindString(32, preAutoDueDate)
      bindString(33, partialPayPartiallyAuthorizedAmount)
      bindString(34, partialPayRemainingAmount)
      // timeTransaction is timeMetricResult minus timeMetricStart, for example 5000 - 1000 = 4000.
      // A null on either side makes timeTransaction null.
      bindLong(35, timeMetricResult)
    }
    // Only the joined send query reads this table, so only its list is notified.
    notifyQueries(716431059, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend})
  }

  /**
   * Stores the request that started the payment. The row is required by an inner join before the
   * payment can be sent.
   */
  public override fun insertPaymentMetricStart(
    idPayment: String,
    type: Int?,
    amount: Int?,
    installmentType: Int?,
    installments: Int?,
    userReference: String?,
    printReceipt: Boolean?,
    printerDialogMaxTimeShowPopUp: Int?,
    paymentCarne: Boolean?,
    timeMetricStart: Long?,
    appPlugPagServiceVersion: String?,
    appBindedVersion: String?,
    appBindedName: String?,
    runningCommand: Int?,
    appWrapperVersion: String?,
    appName: String?,
    appVersion: String?
  ): Unit {
    // 17 columns bound in the order they are listed, starting at index 1.
    driver.execute(1548484332, """
    |INSERT OR IGNORE
    |INTO TablePaymentMetricStart (
    |    idPayment, type, amount, installmentType,
    |    installments, userReference, printReceipt,
    |    printerDialogMaxTimeShowPopUp, paymentCarne,
    |    timeMetricStart, appPlugPagServiceVersion,
    |    appBindedVersion, appBindedName, runningCommand,
    |    appWrapperVersion, appName, appVersion
    |) VALUES (
    |    ?, ?, ?,?, ?, ?,?,
    |    ?, ?, ?, ?,
    |    ?, ?, ?, ?,?, ?)
    """.trimMargin(), 17) {
      bindString(1, idPayment)
      // Int options are widened to Long, and nulls are stored as NULL.
      bindLong(2, type?.let { it.toLong() })
      bindLong(3, amount?.let { it.toLong() })
      bindLong(4, installmentType?.let { it.toLong() })
      bindLong(5, installments?.let { it.toLong() })
      bindString(6, userReference)
      // printReceipt and paymentCarne are stored as 1 or 0 and read back with == 1L.
      bindLong(7, printReceipt?.let { if (it) 1L else 0L })
      bindLong(8, printerDialogMaxTimeShowPopUp?.let { it.toLong() })
      bindLong(9, paymentCarne?.let { if (it) 1L else 0L })
      // Every duration in selectPaymentMetricsToSend except timeWaitCardToVerifiedCard and
      // timeCardRemovedToVerifiedCard subtracts this value. If it is NULL, those durations are
      // null for this payment.
      bindLong(10, timeMetricStart)
      bindString(11, appPlugPagServiceVersion)
      bindString(12, appBindedVersion)
      bindString(13, appBindedName)
      bindLong(14, runningCommand?.let { it.toLong() })
      bindString(15, appWrapperVersion)
      bindString(16, appName)
      bindString(17, appVersion)
    }
    // Notifies observers of the joined send query, which inner-joins this table.
    notifyQueries(1548484332, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend})
  }

  /**
   * Adds one step row. idStepMetric may be null and is then bound as NULL, so the stored key
   * depends on the table's definition.
   */
  public override fun insertPaymentMetricStep(
    idStepMetric: Long?,
    idPayment: String,
    transactionStep: String?,
    timeMetricStep: Long?
  ): Unit {
    // Four placeholders. Steps are read back only by selectStepsMetricsByIdPayment, never by the
    // joined send query.
    driver.execute(327045890, """
    |INSERT OR IGNORE
    |INTO TablePaymentMetricStep (idStepMetric, idPayment, transactionStep, timeMetricStep)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindLong(1, idStepMetric)
      bindString(2, idPayment)
      bindString(3, transactionStep)
      bindLong(4, timeMetricStep)
    }
    // Notifies only step observers, because selectPaymentMetricsToSend does not read this table.
    notifyQueries(327045890, {database.plugPagServicePaymentQueries.selectStepsMetricsByIdPayment})
  }

  /**
   * Stores terminal diagnostics. This is the third inner-joined table, so
   * selectPaymentMetricsToSend needs this row too before it returns the payment.
   */
  public override fun insertPaymentMetricTerminalError(
    idPayment: String,
    batteryLevel: Double?,
    hsmKeyExchanged: Int?,
    idSimCard: String?,
    nsuTerminal: String?,
    operatorName: String?,
    captureMode: String?,
    tcpCommState: String?,
    modemConnState: String?,
    connChannel: String?,
    ppError: Int?,
    aError: Int?,
    bcError: Int?,
    bcFunc: String?,
    linuxError: Int?,
    libSwitchError: Int?,
    switchError: Int?,
    mobileError: Int?,
    acquirerError: Int?,
    terminalKeyIndex: String?,
    terminalKey: String?,
    timeMetricTerminalError: Long?
  ): Unit {
    // 22 columns matched by 22 placeholders in the same order.
    driver.execute(448367990, """
    |INSERT OR IGNORE
    |INTO TablePaymentMetricTerminalError (
    |    idPayment, batteryLevel, hsmKeyExchanged, idSimCard,
    |    nsuTerminal,  operatorName,  captureMode, tcpCommState,
    |    modemConnState, connChannel, ppError, aError, bcError,
    |    bcFunc, linuxError, libSwitchError, switchError, mobileError,
    |    acquirerError, terminalKeyIndex, terminalKey, timeMetricTerminalError
    |) VALUES (?, ?, ?, ?,?, ?,
    |    ?, ?, ?, ?, ?, ?, ?,
    |    ?, ?, ?, ?, ?,?, ?,
    |    ?, ?)
    """.trimMargin(), 22) {
      bindString(1, idPayment)
      // batteryLevel is the only floating-point value; it is bound with bindDouble and read with
      // getDouble.
      bindDouble(2, batteryLevel)
      bindLong(3, hsmKeyExchanged?.let { it.toLong() })
      bindString(4, idSimCard)
      bindString(5, nsuTerminal)
      bindString(6, operatorName)
      bindString(7, captureMode)
      bindString(8, tcpCommState)
      bindString(9, modemConnState)
      bindString(10, connChannel)
      // Error codes are widened from Int to Long, and a null code is stored as NULL.
      bindLong(11, ppError?.let { it.toLong() })
      bindLong(12, aError?.let { it.toLong() })
      bindLong(13, bcError?.let { it.toLong() })
      bindString(14, bcFunc)
      bindLong(15, linuxError?.let { it.toLong() })
      bindLong(16, libSwitchError?.let { it.toLong() })
      bindLong(17, switchError?.let { it.toLong() })
      bindLong(18, mobileError?.let { it.toLong() })
      bindLong(19, acquirerError?.let { it.toLong() })
      bindString(20, terminalKeyIndex)
      bindString(21, terminalKey)
      bindLong(22, timeMetricTerminalError)
    }
    // Notifies observers of the joined send query, which reads this table's columns.
    notifyQueries(448367990, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend})
  }

  /**
   * Adds one progress event. The joined query takes MIN of timeMetricUpdate per event code (MAX
   * for code 3). As a result, repeated events with the same code count from their first
   * occurrence, or from their last for code 3.
   */
  public override fun insertPaymentMetricUpdate(
    idUpdateMetric: Long?,
    idPayment: String,
    action: String?,
    eventCode: Int?,
    message: String?,
    result: Int?,
    printerStep: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricUpdate: Long?
  ): Unit {
    // Ten placeholders; idUpdateMetric comes first, as in the column list.
    driver.execute(812011391, """
    |INSERT OR IGNORE
    |INTO TablePaymentMetricUpdate (
    |    idUpdateMetric, idPayment,action,
    |    eventCode, message, result, printerStep,
    |    errorCode, errorMessage, timeMetricUpdate
    |) VALUES (?, ?, ?,?, ?, ?, ?,
    |    ?, ?, ?)
    """.trimMargin(), 10) {
      bindLong(1, idUpdateMetric)
      bindString(2, idPayment)
      bindString(3, action)
      // selectPaymentMetricsToSend reads only codes 0, 1, 3, 4, 18 and 19. Rows with other codes
      // are stored but feed no duration.
      bindLong(4, eventCode?.let { it.toLong() })
      bindString(5, message)
      bindLong(6, result?.let { it.toLong() })
      bindLong(7, printerStep?.let { it.toLong() })
      bindString(8, errorCode)
      bindString(9, errorMessage)
      // Differences between this value, timeMetricStart and other update times become the
      // durations, so all of them must be recorded on the same clock and in the same unit.
      bindLong(10, timeMetricUpdate)
    }
    // Notifies both the joined send query and per-payment update observers. The update list is
    // notified whole, whichever idPayment changed.
    notifyQueries(812011391, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
        database.plugPagServicePaymentQueries.selectUpdateMetricsByIdPayment})
  }

  /**
   * Stores polling settings and their outcome. selectPaymentMetricsToSend LEFT JOINs this table,
   * so the row is optional for sending.
   */
  public override fun insertPaymentMetricPolling(
    idPayment: String,
    pollingInitialDelay: Int?,
    pollingInterval: Int?,
    pollingDisplayTimeout: Int?,
    pollingLoopTime: Int?,
    pollingResultMessage: String?,
    timeMetricPooling: Long?
  ): Unit {
    // A plain INSERT without OR IGNORE, so a constraint conflict here surfaces as an exception
    // from the driver instead of being skipped.
    driver.execute(-760925235, """
    |INSERT INTO TablePaymentMetricPolling (
    |    idPayment, pollingInitialDelay, pollingInterval,
    |    pollingDisplayTimeout, pollingLoopTime,
    |    pollingResultMessage, timeMetricPooling
    |) VALUES (?, ?, ?, ?, ?,
    |?, ?)
    """.trimMargin(), 7) {
      bindString(1, idPayment)
      // Polling settings are widened to Long, and nulls stay NULL.
      bindLong(2, pollingInitialDelay?.let { it.toLong() })
      bindLong(3, pollingInterval?.let { it.toLong() })
      bindLong(4, pollingDisplayTimeout?.let { it.toLong() })
      bindLong(5, pollingLoopTime?.let { it.toLong() })
      bindString(6, pollingResultMessage)
      bindLong(7, timeMetricPooling)
    }
    // Notifies observers of the joined send query, whose last polling columns come from this row.
    notifyQueries(-760925235, {database.plugPagServicePaymentQueries.selectPaymentMetricsToSend})
  }

  /**
   * A Query subclass that keeps idPayment so it can be bound again on every execute. Re-running
   * after a notification therefore reads the current rows for the same id.
   */
  private inner class SelectStepsMetricsByIdPaymentQuery<out T : Any>(
    public val idPayment: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectStepsMetricsByIdPayment, mapper) {
    /**
     * Binds idPayment as parameter 1 on each execution. The cursor returned here is closed by
     * Query's executeAs helpers, not by this method.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(58511029, """SELECT * FROM TablePaymentMetricStep WHERE idPayment = ?""", 1) {
      bindString(1, idPayment)
    }

    /**
     * The string form is the query's source file name plus the query name.
     */
    public override fun toString(): String = "PlugPagServicePayment.sq:selectStepsMetricsByIdPayment"
  }

  /**
   * Same structure as the step query, for TablePaymentMetricUpdate rows of one idPayment.
   */
  private inner class SelectUpdateMetricsByIdPaymentQuery<out T : Any>(
    public val idPayment: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectUpdateMetricsByIdPayment, mapper) {
    /**
     * Binds idPayment afresh on each execution, so the rows returned reflect the table at call
     * time.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1730533181, """SELECT * FROM TablePaymentMetricUpdate WHERE idPayment = ?""", 1) {
      bindString(1, idPayment)
    }

    /**
     * The string form is the query's source file name plus the query name.
     */
    public override fun toString(): String = "PlugPagServicePayment.sq:selectUpdateMetricsByIdPayment"
  }
}

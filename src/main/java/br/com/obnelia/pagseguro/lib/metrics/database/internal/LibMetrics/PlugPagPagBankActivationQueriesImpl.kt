/*
 * Stores and reads PagBank activation metrics in SQLite through SQLDelight. An idActivation string
 * links a TableMetricData row to separate start, result, step, user-profile, roll-meter-date and
 * pooling-counter rows. Each insert writes one row with INSERT OR IGNORE and then notifies the
 * listener lists of the queries that read that table, so live queries re-run.
 * selectPagBankActivationMetricsToSend returns activations that have both a start and a result row
 * and pass its type, send-flag and five-minute age filters. The two resolve methods fill in a
 * missing start or result, and clearIncompleteMetricTablePagBankActivation deletes metric rows
 * whose activation has neither.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.PlugPagPagBankActivationQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectPagBankActivationMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TablePagBankActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The SqlDriver is shared with TransacterImpl, so notifyQueries and any transactions use the same
 * driver as the statements here. database supplies the column adapters and the listener lists of
 * the other query classes.
 */
internal class PlugPagPagBankActivationQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PlugPagPagBankActivationQueries {
  /**
   * Listener list for selectLastRowIdFromPagBankActivationMetricData. Queries built with it join
   * the list when a listener is attached, and notifyQueries marks them as changed. copyOnWriteList
   * lets notification iterate over the list while listeners are added or removed.
   */
  internal val selectLastRowIdFromPagBankActivationMetricData:
      MutableList<Query<*>> = copyOnWriteList()

  /**
   * One listener list is shared by every SelectStepsMetricsByIdActivationQuery, whatever
   * idActivation it filters on. A step insert for one activation therefore notifies the step
   * queries of all activations.
   */
  internal val selectStepsMetricsByIdActivation: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the send query. Most writes in this class notify it, and
   * clearIncompleteMetricTablePagBankActivation notifies it together with the lists of the other
   * metric query classes.
   */
  internal val selectPagBankActivationMetricsToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() reports the rowid of the most recent successful INSERT on this connection,
   * whichever table received it. An INSERT OR IGNORE that is skipped leaves that value unchanged.
   * Because of the FROM and LIMIT 1, the query yields one row when the table has data and no row
   * when it is empty.
   */
  public override fun selectLastRowIdFromPagBankActivationMetricData(): Query<Long> = Query(2112302755,
      selectLastRowIdFromPagBankActivationMetricData, driver, "PlugPagPagBankActivation.sq", "selectLastRowIdFromPagBankActivationMetricData",
      "SELECT last_insert_rowid() FROM TablePagBankActivationMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Columns are read by position from SELECT *, so the positions assume the table order
   * idStepMetric, idActivation, activationStep, timeMetricStep. The first two are forced non-null,
   * and the other two pass through as null when the stored value is NULL.
   */
  public override fun <T : Any> selectStepsMetricsByIdActivation(idActivation: String, mapper: (
      idStepMetric: Long,
      idActivation: String,
      activationStep: String?,
      timeMetricStep: Long?
  ) -> T): Query<T> = SelectStepsMetricsByIdActivationQuery(idActivation) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  /**
   * Default mapper that wraps each row in a TablePagBankActivationMetricStep. The trailing
   * underscore on idActivation_ keeps it distinct from the method parameter idActivation.
   */
  public override fun selectStepsMetricsByIdActivation(idActivation: String):
      Query<TablePagBankActivationMetricStep> = selectStepsMetricsByIdActivation(idActivation) { idStepMetric, idActivation_, activationStep, timeMetricStep ->
    TablePagBankActivationMetricStep(
      idStepMetric,
      idActivation_,
      activationStep,
      timeMetricStep
    )
  }

  /**
   * Boolean columns become true only for a stored 1, so 0 or any other integer reads as false.
   * userProfileSaved, rollMeterDateSaved and poolingCounter come from LEFT JOINs and are null when
   * the activation has no such row. pagBankActivationTimeStartToResult is the result time minus
   * the start time, for example 4500 - 1000 = 3500. It is null when either time is NULL, as in
   * rows added by the resolve methods. metricTime is divided by 1000, so it is treated as epoch
   * milliseconds. A metric stored three minutes ago is therefore skipped until five minutes have
   * passed.
   */
  public override fun <T : Any> selectPagBankActivationMetricsToSend(mapper: (
      idMetric: Long,
      metricType: MetricType,
      sendToNewRelic: Boolean,
      sendToFirebase: Boolean,
      metricTime: Long?,
      idActivation: String,
      applicationCode: String?,
      serialNumber: String?,
      timeMetricStart: Long?,
      dateTime: String?,
      result: Int?,
      errorCode: String?,
      errorMessage: String?,
      timeMetricResult: Long?,
      userProfileSaved: Boolean?,
      rollMeterDateSaved: Boolean?,
      poolingCounter: Int?,
      ppsVersion: String?,
      pagBankActivationTimeStartToResult: Long?
  ) -> T): Query<T> = Query(1280150536, selectPagBankActivationMetricsToSend, driver,
      "PlugPagPagBankActivation.sq", "selectPagBankActivationMetricsToSend",
      "SELECT\n    TablePagBankActivationMetricData.idMetric, metricType, sendToNewRelic, sendToFirebase, metricTime,\n    TablePagBankActivationMetricData.idActivation, applicationCode, serialNumber,\n    timeMetricStart, dateTime,\n     result, errorCode, errorMessage, timeMetricResult, userProfileSaved, rollMeterDateSaved,\n     poolingCounter, ppsVersion,\n    (SELECT result.timeMetricResult - start.timeMetricStart) AS \"pagBankActivationTimeStartToResult\"\nFROM TableMetricData\nINNER JOIN TablePagBankActivationMetricData\n    ON TablePagBankActivationMetricData.idMetric = TableMetricData.idMetric\nINNER JOIN TablePagBankActivationMetricStart AS start\n    ON start.idActivation = TablePagBankActivationMetricData.idActivation\nINNER JOIN TablePagBankActivationMetricResult AS result\n    ON result.idActivation = TablePagBankActivationMetricData.idActivation\nLEFT JOIN TablePagBankActivationMetricUserProfile AS userProfile\n    ON userProfile.idActivation = TablePagBankActivationMetricData.idActivation\nLEFT JOIN TablePagBankActivationMetricRollMeterDate AS rollMeterDate\n    ON rollMeterDate.idActivation = TablePagBankActivationMetricData.idActivation\nLEFT JOIN TablePagBankActivationMetricPoolingCounter AS poolingCounter\n    ON poolingCounter.idActivation = TablePagBankActivationMetricData.idActivation\nWHERE TableMetricData.metricType = \"PP_PAGBANK_ACTIVATION\"\n    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)\n    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')")
      { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.TableMetricDataAdapter.metricTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)?.toInt(),
      cursor.getString(17),
      cursor.getLong(18)
    )
  }

  /**
   * Default mapper that copies all nineteen values, in order, into
   * SelectPagBankActivationMetricsToSend. The lambda's parameter order must match the
   * constructor's, because neighbouring values of the same type, such as applicationCode and
   * serialNumber, could be swapped without a compile error.
   */
  public override fun selectPagBankActivationMetricsToSend():
      Query<SelectPagBankActivationMetricsToSend> = selectPagBankActivationMetricsToSend {
      idMetric, metricType, sendToNewRelic, sendToFirebase, metricTime, idActivation,
      applicationCode, serialNumber, timeMetricStart, dateTime, result, errorCode,
      errorMessage, timeMetricResult, userProfileSaved, rollMeterDateSaved, poolingCounter,
      ppsVersion, pagBankActivationTimeStartToResult ->
    SelectPagBankActivationMetricsToSend(
      idMetric,
      metricType,
      sendToNewRelic,
      sendToFirebase,
      metricTime,
      idActivation,
      applicationCode,
      serialNumber,
      timeMetricStart,
      dateTime,
      result,
      errorCode,
      errorMessage,
      timeMetricResult,
      userProfileSaved,
      rollMeterDateSaved,
      poolingCounter,
      ppsVersion,
      pagBankActivationTimeStartToResult
    )
  }

  /**
   * Links an activation id to a TableMetricData row. The send query reaches TableMetricData only
   * through this table, so no activation is returned until this row exists. An insert that
   * conflicts with a constraint is skipped silently, and the notification below is sent anyway.
   */
  public override fun insertPagBankActivationMetricData(idActivation: String, idMetric: Long) {
    driver.execute(1745955867, """
    |INSERT OR IGNORE
    |INTO TablePagBankActivationMetricData (idActivation, idMetric)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      bindString(1, idActivation)
      bindLong(2, idMetric)
    }
    // The last-rowid list is notified as well, because this insert can change what
    // last_insert_rowid() returns.
    notifyQueries(1745955867, {
        database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend +
        database.plugPagPagBankActivationQueries.selectLastRowIdFromPagBankActivationMetricData
    })
  }

  /**
   * Nullable arguments are bound as SQL NULL. Without this row, the send query's INNER JOIN on the
   * start table excludes the activation, unless resolvePagBankActivationMetricsWithoutStart adds a
   * start row later.
   */
  public override fun insertPagBankActivationMetricStart(
    idActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?
  ) {
    driver.execute(-1695541743, """
        |INSERT OR IGNORE
        |INTO TablePagBankActivationMetricStart (
        |    idActivation, applicationCode, serialNumber, timeMetricStart
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindString(1, idActivation)
      bindString(2, applicationCode)
      bindString(3, serialNumber)
      bindLong(4, timeMetricStart)
    }
    notifyQueries(-1695541743, {
        database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend
    })
  }

  /**
   * Only the step query list is notified, because the send query does not read the step table.
   */
  public override fun insertPagBankActivationMetricStep(
    idStepMetric: Long?,
    idActivation: String,
    activationStep: String?,
    timeMetricStep: Long?
  ) {
    driver.execute(1746420541, """
        |INSERT OR IGNORE
        |INTO TablePagBankActivationMetricStep (
        |    idStepMetric, idActivation, activationStep, timeMetricStep
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindLong(1, idStepMetric)
      bindString(2, idActivation)
      bindString(3, activationStep)
      bindLong(4, timeMetricStep)
    }
    notifyQueries(1746420541, {
        database.plugPagPagBankActivationQueries.selectStepsMetricsByIdActivation
    })
  }

  /**
   * An activation needs this row, as well as a start row, before the send query returns it.
   */
  public override fun insertPagBankActivationMetricResult(
    idActivation: String,
    dateTime: String?,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    ppsVersion: String?
  ) {
    driver.execute(-1064129458, """
        |INSERT OR IGNORE
        |INTO TablePagBankActivationMetricResult (
        |    idActivation, dateTime,
        |    result, errorCode, errorMessage, timeMetricResult, ppsVersion
        |) VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
      bindString(1, idActivation)
      bindString(2, dateTime)
      // result is widened to Long for binding and narrowed back with toInt when the send query
      // reads it.
      bindLong(3, result?.toLong())
      bindString(4, errorCode)
      bindString(5, errorMessage)
      bindLong(6, timeMetricResult)
      bindString(7, ppsVersion)
    }
    notifyQueries(-1064129458, {
        database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend
    })
  }

  /**
   * true is stored as 1, false as 0 and null as SQL NULL. This row is optional for the send query,
   * which LEFT JOINs it.
   */
  public override fun insertPagBankActivationMetricUserProfile(idActivation: String,
      userProfileSaved: Boolean?) {
    driver.execute(-766018099, """
        |INSERT OR IGNORE
        |INTO TablePagBankActivationMetricUserProfile (
        |    idActivation, userProfileSaved
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(1, idActivation)
      bindLong(2, userProfileSaved?.let { if (it) 1L else 0L })
    }
    notifyQueries(-766018099, {
        database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend
    })
  }

  /**
   * Stored the same way as userProfileSaved: true becomes 1, false becomes 0 and null stays NULL.
   * The send query reads it as nullable through a LEFT JOIN.
   */
  public override fun insertPagBankActivationMetricRollMeterDate(idActivation: String,
      rollMeterDateSaved: Boolean?) {
    driver.execute(211956105, """
        |INSERT OR IGNORE
        |INTO TablePagBankActivationMetricRollMeterDate (
        |    idActivation, rollMeterDateSaved
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(1, idActivation)
      bindLong(2, rollMeterDateSaved?.let { if (it) 1L else 0L })
    }
    notifyQueries(211956105, {
        database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend
    })
  }

  /**
   * poolingCounter is widened to Long for binding. A null is stored as NULL and read back as a
   * null Int.
   */
  public override fun insertPagBankActivationMetricPoolingCounter(idActivation: String,
      poolingCounter: Int?) {
    driver.execute(2047106055, """
        |INSERT OR IGNORE
        |INTO TablePagBankActivationMetricPoolingCounter (
        |    idActivation, poolingCounter
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(1, idActivation)
      bindLong(2, poolingCounter?.toLong())
    }
    notifyQueries(2047106055, {
        database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend
    })
  }

  /**
   * Deletes TableMetricData rows whose PagBank activation has neither a start nor a result row. An
   * activation with only one of the two is kept, so one of the resolve methods can complete it.
   * The statement binds no parameters, hence the count of 0.
   */
  public override fun clearIncompleteMetricTablePagBankActivation() {
    driver.execute(-975575737, """DELETE FROM TableMetricData
    |    WHERE idMetric IN (SELECT metricData.idMetric
    |FROM TableMetricData AS metricData
    |INNER JOIN TablePagBankActivationMetricData AS PagBankActivation
    |    ON metricData.idMetric = PagBankActivation.idMetric
    |LEFT JOIN TablePagBankActivationMetricStart AS start
    |    ON PagBankActivation.idActivation = start.idActivation
    |LEFT JOIN TablePagBankActivationMetricResult AS result
    |    ON PagBankActivation.idActivation = result.idActivation
    |WHERE start.idActivation IS NULL AND result.idActivation IS NULL)""".trimMargin(), 0)
    // Deleting from TableMetricData affects every metric query in the database
    notifyQueries(-975575737, {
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
   * For each activation with a result but no start that passes the send query's type, send-flag
   * and five-minute filters, inserts a start row. That row has fixed literal application-code and
   * serial-number strings and a NULL start time. Those activations then pass the send query's
   * start join, and their pagBankActivationTimeStartToResult is null.
   */
  public override fun resolvePagBankActivationMetricsWithoutStart() {
    driver.execute(-1126614285, """INSERT INTO TablePagBankActivationMetricStart (
    |            idActivation,
    |            applicationCode,
    |            serialNumber,
    |            timeMetricStart)
    |SELECT TablePagBankActivationMetricData.idActivation,
    |        "FAKE_APPLICATION_CODE",
    |        "FAKE_SERIAL_NUMBER",
    |        NULL
    |FROM TableMetricData
    |INNER JOIN TablePagBankActivationMetricData
    |    ON TablePagBankActivationMetricData.idMetric = TableMetricData.idMetric
    |LEFT JOIN TablePagBankActivationMetricStart AS start
    |    ON start.idActivation = TablePagBankActivationMetricData.idActivation
    |INNER JOIN TablePagBankActivationMetricResult AS result
    |    ON result.idActivation = TablePagBankActivationMetricData.idActivation
    |WHERE TableMetricData.metricType = "PP_PAGBANK_ACTIVATION"
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND start.idActivation IS NULL
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')""".trimMargin(),
        0)
    notifyQueries(-1126614285, {
        database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend
    })
  }

  /**
   * For each activation with a start but no result that passes the same filters, inserts a result
   * row. That row has fixed literal strings, a result of -99999 and a NULL result time. An
   * activation lacking both rows matches neither resolve method, because each one INNER JOINs the
   * table the other fills. clearIncompleteMetricTablePagBankActivation removes those activations.
   */
  public override fun resolvePagBankActivationMetricsWithoutResult() {
    driver.execute(-607247444, """INSERT INTO TablePagBankActivationMetricResult (
    |            idActivation,
    |            dateTime,
    |            result,
    |            errorCode,
    |            errorMessage,
    |            timeMetricResult,
    |            ppsVersion)
    |SELECT TablePagBankActivationMetricData.idActivation,
    |        "FAKE_DATE_TIME",
    |        -99999,
    |        "FAKE_ERROR_CODE",
    |        "FAKE_ERROR_MESSAGE",
    |        NULL,
    |        "FAKE_PPS_VERSION"
    |FROM TableMetricData
    |INNER JOIN TablePagBankActivationMetricData
    |    ON TablePagBankActivationMetricData.idMetric = TableMetricData.idMetric
    |INNER JOIN TablePagBankActivationMetricStart AS start
    |    ON start.idActivation = TablePagBankActivationMetricData.idActivation
    |LEFT JOIN TablePagBankActivationMetricResult AS result
    |    ON result.idActivation = TablePagBankActivationMetricData.idActivation
    |WHERE TableMetricData.metricType = "PP_PAGBANK_ACTIVATION"
    |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
    |    AND result.idActivation IS NULL
    |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')""".trimMargin(),
        0)
    notifyQueries(-607247444, {
        database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend
    })
  }

  /**
   * A query that carries its own idActivation. execute runs the SELECT again on each call, so
   * every new cursor reflects the table's current contents. toString returns the source file and
   * query name.
   */
  private inner class SelectStepsMetricsByIdActivationQuery<out T : Any>(
    val idActivation: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectStepsMetricsByIdActivation, mapper) {
    /**
     * idActivation is bound as parameter 1 and is not concatenated into the SQL text.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1607802062,
        """SELECT * FROM TablePagBankActivationMetricStep WHERE idActivation = ?""", 1) {
      bindString(1, idActivation)
    }

    public override fun toString(): String =
        "PlugPagPagBankActivation.sq:selectStepsMetricsByIdActivation"
  }
}

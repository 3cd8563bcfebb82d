/*
 * Stores and reads manual activation metrics in SQLite through a SQLDelight driver. Each insert
 * method writes one row into one per-activation table, then notifies the listener lists of the
 * queries that read that table so live Query objects re-run. The send query joins the base metric
 * row with its start and result rows, which are both required, and with optional user profile,
 * roll meter date and product initialization rows. Because start and result are inner joins, the
 * two resolve methods add placeholder rows so activations missing one side can be selected, and
 * the clear method deletes base metrics that have neither side.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.PlugPagManualActivationQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectManualActivationMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TableManualActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Extends TransacterImpl so notifyQueries and transactions run on the same driver. database
 * supplies the metric type adapter and the listener lists of every query class that the delete
 * below has to notify.
 */
internal class PlugPagManualActivationQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PlugPagManualActivationQueries {
  /**
   * Listeners of selectLastRowIdFromManualActivationMetricData: each Query built from it registers
   * here, and notifyQueries walks this list. copyOnWriteList lets queries add or remove themselves
   * while a notification is iterating.
   */
  internal val selectLastRowIdFromManualActivationMetricData: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Listeners of the per-activation step query; only insertManualActivationMetricStep notifies
   * them.
   */
  internal val selectStepsMetricsByIdActivation: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners of the send query, which every insert, resolve and delete that changes a joined
   * table notifies.
   */
  internal val selectManualActivationMetricsToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() is per connection and returns the rowid of the latest successful insert
   * into any table, not only this one. An insert skipped by OR IGNORE leaves it unchanged. The
   * FROM clause with LIMIT 1 makes the query return no row while TableManualActivationMetricData
   * is empty.
   */
  public override fun selectLastRowIdFromManualActivationMetricData(): Query<Long> =
      Query(-959312783, selectLastRowIdFromManualActivationMetricData, driver,
      "PlugPagManualActivation.sq", "selectLastRowIdFromManualActivationMetricData",
      "SELECT last_insert_rowid() FROM TableManualActivationMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses a dedicated Query subclass because the SQL takes a bound parameter. Columns are read by
   * position from SELECT *, so the mapper relies on the table order idStepMetric, idActivation,
   * activationStep, timeMetricStep. The !! assumes the first two columns are never NULL.
   */
  public override fun <T : Any> selectStepsMetricsByIdActivation(idActivation: String,
      mapper: (
    idStepMetric: Long,
    idActivation: String,
    activationStep: String?,
    timeMetricStep: Long?
  ) -> T): Query<T> = SelectStepsMetricsByIdActivationQuery(idActivation) { cursor ->
    val idStepMetric = cursor.getLong(0)!!
    // The trailing underscore keeps the column value apart from the parameter of the same name.
    // Because of the WHERE clause, both always hold equal values.
    val idActivation_ = cursor.getString(1)!!
    mapper(
      idStepMetric,
      idActivation_,
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  /**
   * Default overload: passes the four columns positionally into TableManualActivationMetricStep.
   */
  public override fun selectStepsMetricsByIdActivation(idActivation: String):
      Query<TableManualActivationMetricStep> = selectStepsMetricsByIdActivation(idActivation) {
      idStepMetric, idActivation_, activationStep, timeMetricStep ->
    TableManualActivationMetricStep(
      idStepMetric,
      idActivation_,
      activationStep,
      timeMetricStep
    )
  }

  /**
   * Returns only PP_MANUAL_ACTIVATION rows flagged for Firebase or New Relic whose metricTime is
   * at least five minutes old. metricTime is in milliseconds and is divided by 1000 for unixepoch,
   * so a row written six minutes ago passes and one written four minutes ago does not. A NULL
   * metricTime makes the comparison NULL, which excludes the row. The duration is result minus
   * start: for example, 4500 minus 1000 gives 3500, and it is NULL when either time is NULL. Flags
   * read as 1L become true. A missing LEFT JOIN row leaves the three optional Booleans null.
   */
  public override fun <T : Any> selectManualActivationMetricsToSend(
    mapper: (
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
    productInitializationSuccessfully: Boolean?,
    ppsVersion: String?,
    manualActivationTimeStartToResult: Long?
  ) -> T): Query<T> = Query(-143916228, selectManualActivationMetricsToSend, driver,
      "PlugPagManualActivation.sq", "selectManualActivationMetricsToSend", """
  |SELECT
  |    TableManualActivationMetricData.idMetric, metricType, sendToNewRelic, sendToFirebase, metricTime,
  |    TableManualActivationMetricData.idActivation, applicationCode, serialNumber,
  |    timeMetricStart, dateTime,
  |     result, errorCode, errorMessage, timeMetricResult, userProfileSaved, rollMeterDateSaved,
  |     productInitializationSuccessfully, ppsVersion,
  |    (SELECT result.timeMetricResult - start.timeMetricStart) AS "manualActivationTimeStartToResult"
  |
  |FROM TableMetricData
  |INNER JOIN TableManualActivationMetricData
  |    ON TableManualActivationMetricData.idMetric = TableMetricData.idMetric
  |INNER JOIN TableManualActivationMetricStart AS start
  |    ON start.idActivation = TableManualActivationMetricData.idActivation
  |INNER JOIN TableManualActivationMetricResult AS result
  |    ON result.idActivation = TableManualActivationMetricData.idActivation
  |LEFT JOIN TableManualActivationMetricUserProfile AS userProfile
  |    ON userProfile.idActivation = TableManualActivationMetricData.idActivation
  |LEFT JOIN TableManualActivationMetricRollMeterDate AS rollMeterDate
  |    ON rollMeterDate.idActivation = TableManualActivationMetricData.idActivation
  |LEFT JOIN TableManualActivationMetricProductInitialization AS productInitialization
  |    ON productInitialization.idActivation = TableManualActivationMetricData.idActivation
  |
  |WHERE TableMetricData.metricType = "PP_MANUAL_ACTIVATION"
  |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
  |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
  """.trimMargin()) { cursor ->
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
      cursor.getLong(16)?.let { it == 1L },
      cursor.getString(17),
      cursor.getLong(18)
    )
  }

  /**
   * Default overload: builds SelectManualActivationMetricsToSend positionally, so the lambda order
   * must match both the column order above and the constructor order.
   */
  public override fun selectManualActivationMetricsToSend(): Query<SelectManualActivationMetricsToSend>
      = selectManualActivationMetricsToSend { idMetric, metricType, sendToNewRelic, sendToFirebase,
      metricTime, idActivation, applicationCode, serialNumber, timeMetricStart, dateTime, result,
      errorCode, errorMessage, timeMetricResult, userProfileSaved, rollMeterDateSaved,
      productInitializationSuccessfully, ppsVersion, manualActivationTimeStartToResult ->
    SelectManualActivationMetricsToSend(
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
      productInitializationSuccessfully,
      ppsVersion,
      manualActivationTimeStartToResult
    )
  }

  /**
   * Links an activation id to a base metric id. With OR IGNORE, a constraint conflict silently
   * drops the row and throws nothing, so callers cannot tell whether a row was written.
   */
  public override fun insertManualActivationMetricData(idActivation: String, idMetric: Long):
      Unit {
    // The same identifier is passed to notifyQueries below. SQLDelight also uses it as the
    // driver's statement cache key, so it must stay unique per statement.
    driver.execute(-947320639, """
        |INSERT OR IGNORE
        |INTO TableManualActivationMetricData (idActivation, idMetric)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          // Bind indices are 1-based and follow the order of the ? placeholders.
          bindString(1, idActivation)
          bindLong(2, idMetric)
        }
    // Notifies the last-rowid listeners as well as the send query, because this insert changes
    // what last_insert_rowid returns.
    notifyQueries(-947320639) {
      database.plugPagManualActivationQueries.selectLastRowIdFromManualActivationMetricData +
          database.plugPagManualActivationQueries.selectManualActivationMetricsToSend
    }
  }

  /**
   * Writes the start side of an activation. Null arguments bind as SQL NULL, and a NULL
   * timeMetricStart later yields a NULL duration in the send query.
   */
  public override fun insertManualActivationMetricStart(
    idActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?
  ): Unit {
    // Duplicate inserts for an activation are ignored only if the table has a constraint that they
    // break; otherwise a second row is added.
    driver.execute(712232491, """
        |INSERT OR IGNORE
        |INTO TableManualActivationMetricStart (
        |    idActivation, applicationCode, serialNumber, timeMetricStart
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(1, idActivation)
          bindString(2, applicationCode)
          bindString(3, serialNumber)
          bindLong(4, timeMetricStart)
        }
    // Only the send query reads this table, so only its listeners are notified.
    notifyQueries(712232491) {
      database.plugPagManualActivationQueries.selectManualActivationMetricsToSend
    }
  }

  /**
   * Step rows feed only selectStepsMetricsByIdActivation, so the send query's listeners are not
   * notified here.
   */
  public override fun insertManualActivationMetricStep(
    idStepMetric: Long?,
    idActivation: String,
    activationStep: String?,
    timeMetricStep: Long?
  ): Unit {
    // The parameter order here differs from insertManualActivationMetricResult below, so each call
    // must match its own SQL.
    driver.execute(-946855965, """
        |INSERT OR IGNORE
        |INTO TableManualActivationMetricStep (
        |    idStepMetric, idActivation, activationStep, timeMetricStep
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(1, idStepMetric)
          bindString(2, idActivation)
          bindString(3, activationStep)
          bindLong(4, timeMetricStep)
        }
    notifyQueries(-946855965) {
      database.plugPagManualActivationQueries.selectStepsMetricsByIdActivation
    }
  }

  /**
   * Writes the result side of an activation. The Int result is widened to Long for binding, and
   * null stays NULL.
   */
  public override fun insertManualActivationMetricResult(
    idActivation: String,
    dateTime: String?,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    ppsVersion: String?
  ): Unit {
    driver.execute(562427764, """
        |INSERT OR IGNORE
        |INTO TableManualActivationMetricResult (
        |    idActivation, dateTime,
        |    result, errorCode, errorMessage, timeMetricResult, ppsVersion
        |) VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(1, idActivation)
          bindString(2, dateTime)
          // Read back as getLong(10)?.toInt() in the send query.
          bindLong(3, result?.toLong())
          bindString(4, errorCode)
          bindString(5, errorMessage)
          bindLong(6, timeMetricResult)
          bindString(7, ppsVersion)
        }
    notifyQueries(562427764) {
      database.plugPagManualActivationQueries.selectManualActivationMetricsToSend
    }
  }

  /**
   * Stores the Boolean as 1 or 0 and keeps null as NULL. The send query turns it back with it ==
   * 1L.
   */
  public override fun insertManualActivationMetricUserProfile(idActivation: String,
      userProfileSaved: Boolean?): Unit {
    driver.execute(1301494375, """
        |INSERT OR IGNORE
        |INTO TableManualActivationMetricUserProfile (
        |    idActivation, userProfileSaved
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idActivation)
          // null maps to NULL rather than 0, so "not recorded" stays distinct from false.
          bindLong(2, userProfileSaved?.let { if (it) 1L else 0L })
        }
    notifyQueries(1301494375) {
      database.plugPagManualActivationQueries.selectManualActivationMetricsToSend
    }
  }

  /**
   * Same 1/0/NULL encoding as the user profile flag, read back at column 15.
   */
  public override fun insertManualActivationMetricRollMeterDate(idActivation: String,
      rollMeterDateSaved: Boolean?): Unit {
    driver.execute(-1478414429, """
        |INSERT OR IGNORE
        |INTO TableManualActivationMetricRollMeterDate (
        |    idActivation, rollMeterDateSaved
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idActivation)
          bindLong(2, rollMeterDateSaved?.let { if (it) 1L else 0L })
        }
    notifyQueries(-1478414429) {
      database.plugPagManualActivationQueries.selectManualActivationMetricsToSend
    }
  }

  /**
   * Same 1/0/NULL encoding, read back at column 16 of the send query.
   */
  public override fun insertManualActivationMetricProductInitialization(
    idActivation: String,
    productInitializationSuccessfully: Boolean?
  ): Unit {
    driver.execute(782736184, """
        |INSERT OR IGNORE
        |INTO TableManualActivationMetricProductInitialization (
        |    idActivation, productInitializationSuccessfully
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idActivation)
          bindLong(2, productInitializationSuccessfully?.let { if (it) 1L else 0L })
        }
    notifyQueries(782736184) {
      database.plugPagManualActivationQueries.selectManualActivationMetricsToSend
    }
  }

  /**
   * Deletes TableMetricData rows that belong to a manual activation having neither a start row nor
   * a result row. Unlike the resolve methods, it has no age or destination filter, so an
   * activation with only a base row is removed at once.
   */
  public override fun clearIncompleteMetricTableManualActivation(): Unit {
    driver.execute(-834993247, """
        |DELETE FROM TableMetricData
        |    WHERE idMetric IN (SELECT metricData.idMetric
        |FROM TableMetricData AS metricData
        |INNER JOIN TableManualActivationMetricData AS activation
        |    ON metricData.idMetric = activation.idMetric
        |LEFT JOIN TableManualActivationMetricStart AS start
        |    ON activation.idActivation = start.idActivation
        |LEFT JOIN TableManualActivationMetricResult AS result
        |    ON activation.idActivation = result.idActivation
        |WHERE start.idActivation IS NULL AND result.idActivation IS NULL)
        """.trimMargin(), 0)
    // TableMetricData is joined by every metric query class, so every listener list that reads it
    // is notified, not only those of this class.
    notifyQueries(-834993247) {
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

  // Adds placeholder start rows for activations that have a result but no start.
  public override fun resolveManualActivationMetricsWithoutStart(): Unit {
    // Uses the same type, destination and five-minute filters as the send query, and picks only
    // activations that have a result but no start. Each inserted start row has a NULL
    // timeMetricStart, so its duration in the send query is NULL. This is a plain INSERT, so
    // running it before selectManualActivationMetricsToSend is what lets these activations pass
    // the inner join.
    driver.execute(-84371257, """
        |INSERT INTO TableManualActivationMetricStart (
        |            idActivation,
        |            applicationCode,
        |            serialNumber,
        |            timeMetricStart)
        |SELECT TableManualActivationMetricData.idActivation,
        |        "FAKE_APPLICATION_CODE",
        |        "FAKE_SERIAL_NUMBER",
        |        NULL
        |FROM TableMetricData
        |INNER JOIN TableManualActivationMetricData
        |    ON TableManualActivationMetricData.idMetric = TableMetricData.idMetric
        |LEFT JOIN TableManualActivationMetricStart AS start
        |    ON start.idActivation = TableManualActivationMetricData.idActivation
        |INNER JOIN TableManualActivationMetricResult AS result
        |    ON result.idActivation = TableManualActivationMetricData.idActivation
        |WHERE TableMetricData.metricType = "PP_MANUAL_ACTIVATION"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND start.idActivation IS NULL
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin(), 0)
    notifyQueries(-84371257) {
      database.plugPagManualActivationQueries.selectManualActivationMetricsToSend
    }
  }

  // Adds placeholder result rows for activations that have a start but no result.
  public override fun resolveManualActivationMetricsWithoutResult(): Unit {
    // Mirror of the method above. It picks activations that have a start but no result, and writes
    // a result row with fixed text fields, result -99999 and a NULL timeMetricResult, so these
    // activations reach the send query with a NULL duration.
    driver.execute(1637515352, """
        |INSERT INTO TableManualActivationMetricResult (
        |            idActivation,
        |            dateTime,
        |            result,
        |            errorCode,
        |            errorMessage,
        |            timeMetricResult,
        |            ppsVersion)
        |SELECT TableManualActivationMetricData.idActivation,
        |        "FAKE_DATE_TIME",
        |        -99999,
        |        "FAKE_ERROR_CODE",
        |        "FAKE_ERROR_MESSAGE",
        |        NULL,
        |        "FAKE_PPS_VERSION"
        |FROM TableMetricData
        |INNER JOIN TableManualActivationMetricData
        |    ON TableManualActivationMetricData.idMetric = TableMetricData.idMetric
        |INNER JOIN TableManualActivationMetricStart AS start
        |    ON start.idActivation = TableManualActivationMetricData.idActivation
        |LEFT JOIN TableManualActivationMetricResult AS result
        |    ON result.idActivation = TableManualActivationMetricData.idActivation
        |WHERE TableMetricData.metricType = "PP_MANUAL_ACTIVATION"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND result.idActivation IS NULL
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin(), 0)
    // Only the send query joins the result table, so only its listeners are notified.
    notifyQueries(1637515352) {
      database.plugPagManualActivationQueries.selectManualActivationMetricsToSend
    }
  }

  /**
   * Holds the bound idActivation so each execute() re-runs the query with it. Passing the shared
   * list to the Query constructor makes insertManualActivationMetricStep notifications reach this
   * query.
   */
  private inner class SelectStepsMetricsByIdActivationQuery<out T : Any>(
    public val idActivation: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectStepsMetricsByIdActivation, mapper) {
    /**
     * Runs again on every read of the results. The single parameter is bound at index 1.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1878935154,
        "SELECT * FROM TableManualActivationMetricStep WHERE idActivation = ?", 1) {
      bindString(1, idActivation)
    }

    /**
     * Gives a readable label of the source file and query name instead of the default object text.
     */
    public override fun toString(): String =
        "PlugPagManualActivation.sq:selectStepsMetricsByIdActivation"
  }
}

/*
 * Stores and reads two metric kinds, tech activation and tech activation print, each kept as a
 * link row tied to a shared TableMetricData row plus start, result and detail rows keyed by one
 * id. Insert methods write one piece each with INSERT OR IGNORE, then notify the listener lists of
 * the select queries whose results they change. The send queries inner-join link, start and result
 * rows, so a metric appears only once both halves exist and it is five minutes old. The resolve
 * methods fill a missing half with fixed literals and the clear methods delete metrics with
 * neither half, so running them before a select decides what gets sent.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.PlugPagTechActivationQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectTechActivationMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectTechActivationPrintMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TableTechActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Takes the shared database object so notifications can reach the listener lists of other query
 * families, and the driver that runs every statement here; TransacterImpl supplies notifyQueries
 * and transaction support.
 */
internal class PlugPagTechActivationQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PlugPagTechActivationQueries {
  /**
   * Each of these lists holds the queries built from the matching select that currently have
   * listeners; a Query registers itself here when observed, and notifyQueries walks the list to
   * tell those listeners their data changed. Only insertTechActivationMetricData notifies this
   * particular list.
   */
  internal val selectLastRowIdFromTechActivationMetricData: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * One list is shared by every steps query whatever its idTechActivation, so a step insert for
   * one id also refreshes observers of steps for other ids.
   */
  internal val selectStepsMetricsByIdTechActivation: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by the data, start, result, user profile, roll meter date and pooling counter
   * inserts, by both tech activation resolvers and by both clear methods, since each of those can
   * change the joined rows this query returns.
   */
  internal val selectTechActivationMetricsToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Only insertTechActivationPrintMetricData notifies this list; the clear methods do not include
   * it.
   */
  internal val selectLastRowIdFromTechActivationPrintMetricData: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Notified by the print data, start and result inserts, both print resolvers and both clear
   * methods.
   */
  internal val selectTechActivationPrintMetricsToSend: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() reports the rowid of the most recent successful insert on this connection,
   * whatever table it went into; selecting it FROM the table with LIMIT 1 gives one row when the
   * table has any row and none when it is empty. The value is forced non-null with !!, so it is
   * meant to be read right after insertTechActivationMetricData on the same connection.
   */
  override fun selectLastRowIdFromTechActivationMetricData(): Query<Long> = Query(-1950314703, selectLastRowIdFromTechActivationMetricData, driver, "PlugPagTechActivation.sq", "selectLastRowIdFromTechActivationMetricData", "SELECT last_insert_rowid() FROM TableTechActivationMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Reads TableTechActivationMetricStep by position 0 to 3, so the mapper depends on SELECT *
   * returning idStepMetric, idTechActivation, techActivationStep and timeMetricStep in that order.
   * The first two columns are forced with !!, so a null in either throws NullPointerException
   * while mapping; the other two pass through as null.
   */
  override fun <T : Any> selectStepsMetricsByIdTechActivation(idTechActivation: String, mapper: (
    idStepMetric: Long,
    idTechActivation: String,
    techActivationStep: String?,
    timeMetricStep: Long?
  ) -> T): Query<T> = SelectStepsMetricsByIdTechActivationQuery(idTechActivation) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  /**
   * Maps each step row straight into TableTechActivationMetricStep; the trailing underscore on
   * idTechActivation_ keeps the lambda parameter apart from the method argument of the same name.
   */
  override fun selectStepsMetricsByIdTechActivation(idTechActivation: String): Query<TableTechActivationMetricStep>
      = selectStepsMetricsByIdTechActivation(idTechActivation) { idStepMetric, idTechActivation_, techActivationStep, timeMetricStep ->
    TableTechActivationMetricStep(
      idStepMetric,
      idTechActivation_,
      techActivationStep,
      timeMetricStep
    )
  }

  /**
   * Inner joins require a link row plus both a start and a result row, while user profile, roll
   * meter date and pooling counter are left joins that come back null when absent. Only
   * PP_TECH_ACTIVATION metrics flagged for at least one destination and at least five minutes old
   * are returned: metricTime is in milliseconds and is divided by 1000 before datetime, so
   * 1,200,000 ms compares as 1,200 s. The duration is result minus start, for example 9,500 -
   * 2,000 = 7,500, and is null when either time is null.
   */
  override fun <T : Any> selectTechActivationMetricsToSend(mapper: (
    idMetric: Long,
    metricType: MetricType,
    sendToNewRelic: Boolean,
    sendToFirebase: Boolean,
    metricTime: Long?,
    idTechActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?,
    simCard: String?,
    commType: String?,
    operatorName: String?,
    technicianName: String?,
    serviceOrderNumber: String?,
    dateTime: String?,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    userProfileSaved: Boolean?,
    rollMeterDateSaved: Boolean?,
    poolingCounter: Int?,
    ppsVersion: String?,
    techActivationTimeStartToResult: Long?
  ) -> T): Query<T> = Query(209349660, selectTechActivationMetricsToSend, driver, "PlugPagTechActivation.sq", "selectTechActivationMetricsToSend", """
      |SELECT
      |    TableTechActivationMetricData.idMetric, metricType, sendToNewRelic, sendToFirebase, metricTime,
      |    TableTechActivationMetricData.idTechActivation, applicationCode, serialNumber,
      |    timeMetricStart, simCard, commType, operatorName, technicianName, serviceOrderNumber, dateTime,
      |     result, errorCode, errorMessage, timeMetricResult, userProfileSaved, rollMeterDateSaved,
      |     poolingCounter, ppsVersion,
      |    (SELECT result.timeMetricResult - start.timeMetricStart) AS "techActivationTimeStartToResult"
      |
      |FROM TableMetricData
      |INNER JOIN TableTechActivationMetricData
      |    ON TableTechActivationMetricData.idMetric = TableMetricData.idMetric
      |INNER JOIN TableTechActivationMetricStart AS start
      |    ON start.idTechActivation = TableTechActivationMetricData.idTechActivation
      |INNER JOIN TableTechActivationMetricResult AS result
      |    ON result.idTechActivation = TableTechActivationMetricData.idTechActivation
      |LEFT JOIN TableTechActivationMetricUserProfile AS userProfile
      |    ON userProfile.idTechActivation = TableTechActivationMetricData.idTechActivation
      |LEFT JOIN TableTechActivationMetricRollMeterDate AS rollMeterDate
      |    ON rollMeterDate.idTechActivation = TableTechActivationMetricData.idTechActivation
      |LEFT JOIN TableTechActivationMetricPoolingCounter AS poolingCounter
      |    ON poolingCounter.idTechActivation = TableTechActivationMetricData.idTechActivation
      |
      |WHERE TableMetricData.metricType = "PP_TECH_ACTIVATION"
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
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15)?.toInt(),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getLong(18),
      cursor.getLong(19)?.let { it == 1L },
      cursor.getLong(20)?.let { it == 1L },
      cursor.getLong(21)?.toInt(),
      cursor.getString(22),
      cursor.getLong(23)
    )
  }

  /**
   * The positional mapper decodes metricType through TableMetricDataAdapter, turns flags into
   * Boolean with == 1L so any stored value but 1 reads as false, narrows result and poolingCounter
   * to Int, and applies !! to idMetric, metricType, both flags and idTechActivation; the
   * constructor reference builds SelectTechActivationMetricsToSend from those 24 values in order.
   */
  override fun selectTechActivationMetricsToSend(): Query<SelectTechActivationMetricsToSend>
      = selectTechActivationMetricsToSend(::SelectTechActivationMetricsToSend)

  /**
   * Same last_insert_rowid() read as the tech activation version; the print data table only
   * decides whether a row comes back, not which rowid is reported.
   */
  override fun selectLastRowIdFromTechActivationPrintMetricData(): Query<Long> = Query(801523888, selectLastRowIdFromTechActivationPrintMetricData, driver, "PlugPagTechActivation.sq", "selectLastRowIdFromTechActivationPrintMetricData", "SELECT last_insert_rowid() FROM TableTechActivationPrintMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Works like the tech activation send query but for PP_TECH_ACTIVATION_PRINT: the link, start
   * and result rows must all exist, no left-joined detail tables take part, and the same
   * five-minute age and destination-flag filters apply. The duration column is again
   * result.timeMetricResult minus start.timeMetricStart and is null when either side is null.
   */
  override fun <T : Any> selectTechActivationPrintMetricsToSend(mapper: (
    idMetric: Long,
    metricType: MetricType,
    sendToNewRelic: Boolean,
    sendToFirebase: Boolean,
    metricTime: Long?,
    idTechActivationPrint: String,
    serviceOrderNumber: String?,
    ppsVersion: String?,
    serialNumber: String?,
    timeMetricStart: Long?,
    result: Int?,
    message: String?,
    errorCode: String?,
    step: Int?,
    timeMetricResult: Long?,
    techActivationPrintTimeStartToResult: Long?
  ) -> T): Query<T> = Query(-1658225021, selectTechActivationPrintMetricsToSend, driver, "PlugPagTechActivation.sq", "selectTechActivationPrintMetricsToSend", """
      |SELECT
      |    TableMetricData.idMetric, metricType, sendToNewRelic, sendToFirebase, metricTime,
      |    TableTechActivationPrintMetricData.idTechActivationPrint, serviceOrderNumber, ppsVersion,
      |    serialNumber, timeMetricStart, result, message, errorCode, step, timeMetricResult,
      |    (SELECT result.timeMetricResult - start.timeMetricStart) AS "techActivationPrintTimeStartToResult"
      |
      |FROM TableMetricData
      |INNER JOIN TableTechActivationPrintMetricData
      |    ON TableTechActivationPrintMetricData.idMetric = TableMetricData.idMetric
      |INNER JOIN TableTechActivationPrintMetricStart AS start
      |    ON start.idTechActivationPrint = TableTechActivationPrintMetricData.idTechActivationPrint
      |INNER JOIN TableTechActivationPrintMetricResult AS result
      |    ON result.idTechActivationPrint = TableTechActivationPrintMetricData.idTechActivationPrint
      |
      |WHERE TableMetricData.metricType = "PP_TECH_ACTIVATION_PRINT"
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
      cursor.getString(8),
      cursor.getLong(9),
      cursor.getLong(10)?.toInt(),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)?.toInt(),
      cursor.getLong(14),
      cursor.getLong(15)
    )
  }

  /**
   * The mapper forces idMetric, metricType, both flags and idTechActivationPrint with !!, reads
   * result and step as Long narrowed to Int, and hands the 16 values in order to the
   * SelectTechActivationPrintMetricsToSend constructor.
   */
  override fun selectTechActivationPrintMetricsToSend(): Query<SelectTechActivationPrintMetricsToSend>
      = selectTechActivationPrintMetricsToSend(::SelectTechActivationPrintMetricsToSend)

  /**
   * Links a tech activation id to a TableMetricData row; the send, resolve and clear statements
   * reach this link only through a join on idMetric, so a link whose idMetric has no
   * TableMetricData row is never sent, resolved or cleared by them. A row that would break a table
   * constraint is skipped without error.
   */
  override fun insertTechActivationMetricData(idTechActivation: String, idMetric: Long) {
    driver.execute(-400750815, """
        |INSERT OR IGNORE
        |INTO TableTechActivationMetricData (idTechActivation, idMetric)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idTechActivation)
          bindLong(2, idMetric)
        }
    // The last-rowid query is refreshed as well, because this insert changes what
    // last_insert_rowid() reports and may make the table non-empty.
    notifyQueries(-400750815) {
      database.plugPagTechActivationQueries.selectLastRowIdFromTechActivationMetricData +
          database.plugPagTechActivationQueries.selectTechActivationMetricsToSend
    }
  }

  /**
   * Records the start half of a tech activation; null arguments bind as SQL NULL, and a null
   * timeMetricStart later makes the start-to-result duration null. Because of INSERT OR IGNORE, a
   * conflicting second start for the same id is dropped silently and the first one stays.
   */
  override fun insertTechActivationMetricStart(
    idTechActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?
  ) {
    driver.execute(476027851, """
        |INSERT OR IGNORE
        |INTO TableTechActivationMetricStart (
        |    idTechActivation, applicationCode, serialNumber, timeMetricStart
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(1, idTechActivation)
          bindString(2, applicationCode)
          bindString(3, serialNumber)
          bindLong(4, timeMetricStart)
        }
    notifyQueries(476027851) {
      database.plugPagTechActivationQueries.selectTechActivationMetricsToSend
    }
  }

  /**
   * Steps are not part of the send query, so only the steps listener list is refreshed here;
   * selectTechActivationMetricsToSend observers see no change.
   */
  override fun insertTechActivationMetricStep(
    idStepMetric: Long?,
    idTechActivation: String,
    techActivationStep: String?,
    timeMetricStep: Long?
  ) {
    driver.execute(-400286141, """
        |INSERT OR IGNORE
        |INTO TableTechActivationMetricStep (
        |    idStepMetric, idTechActivation, techActivationStep, timeMetricStep
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(1, idStepMetric)
          bindString(2, idTechActivation)
          bindString(3, techActivationStep)
          bindLong(4, timeMetricStep)
        }
    notifyQueries(-400286141) {
      database.plugPagTechActivationQueries.selectStepsMetricsByIdTechActivation
    }
  }

  /**
   * Records the result half; the twelve values are bound in the same order as the column list,
   * with result widened from Int to Long and nulls stored as SQL NULL. Once both this row and a
   * start row exist, the metric can appear in selectTechActivationMetricsToSend.
   */
  override fun insertTechActivationMetricResult(
    idTechActivation: String,
    simCard: String?,
    commType: String?,
    operatorName: String?,
    technicianName: String?,
    serviceOrderNumber: String?,
    dateTime: String?,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    ppsVersion: String?
  ) {
    driver.execute(1830018516, """
        |INSERT OR IGNORE
        |INTO TableTechActivationMetricResult (
        |    idTechActivation, simCard, commType, operatorName,
        |    technicianName, serviceOrderNumber, dateTime,
        |    result, errorCode, errorMessage, timeMetricResult, ppsVersion
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          bindString(1, idTechActivation)
          bindString(2, simCard)
          bindString(3, commType)
          bindString(4, operatorName)
          bindString(5, technicianName)
          bindString(6, serviceOrderNumber)
          bindString(7, dateTime)
          bindLong(8, result?.toLong())
          bindString(9, errorCode)
          bindString(10, errorMessage)
          bindLong(11, timeMetricResult)
          bindString(12, ppsVersion)
        }
    notifyQueries(1830018516) {
      database.plugPagTechActivationQueries.selectTechActivationMetricsToSend
    }
  }

  override fun insertTechActivationMetricUserProfile(idTechActivation: String,
      userProfileSaved: Boolean?) {
    driver.execute(1352028167, """
        |INSERT OR IGNORE
        |INTO TableTechActivationMetricUserProfile (
        |    idTechActivation, userProfileSaved
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idTechActivation)
          // Booleans are stored as 1 or 0 and null as SQL NULL; the send query maps them back with
          // == 1L, so true round-trips to true, false to false and null to null.
          bindLong(2, userProfileSaved?.let { if (it) 1L else 0L })
        }
    notifyQueries(1352028167) {
      database.plugPagTechActivationQueries.selectTechActivationMetricsToSend
    }
  }

  /**
   * Same shape as the user-profile insert, for the roll meter flag; this table is left-joined, so
   * a missing row yields a null rollMeterDateSaved rather than hiding the metric.
   */
  override fun insertTechActivationMetricRollMeterDate(idTechActivation: String,
      rollMeterDateSaved: Boolean?) {
    driver.execute(-160080573, """
        |INSERT OR IGNORE
        |INTO TableTechActivationMetricRollMeterDate (
        |    idTechActivation, rollMeterDateSaved
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idTechActivation)
          bindLong(2, rollMeterDateSaved?.let { if (it) 1L else 0L })
        }
    notifyQueries(-160080573) {
      database.plugPagTechActivationQueries.selectTechActivationMetricsToSend
    }
  }

  /**
   * The counter is widened from Int to Long for binding and narrowed back with toInt() when read,
   * so values outside Int range would not round-trip; a missing row reads as null.
   */
  override fun insertTechActivationMetricPoolingCounter(idTechActivation: String,
      poolingCounter: Int?) {
    driver.execute(-896096371, """
        |INSERT OR IGNORE
        |INTO TableTechActivationMetricPoolingCounter (
        |    idTechActivation, poolingCounter
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idTechActivation)
          bindLong(2, poolingCounter?.toLong())
        }
    notifyQueries(-896096371) {
      database.plugPagTechActivationQueries.selectTechActivationMetricsToSend
    }
  }

  /**
   * Print counterpart of insertTechActivationMetricData: ties a print id to its TableMetricData
   * row, which the print send, resolve and clear statements reach only through idMetric.
   */
  override fun insertTechActivationPrintMetricData(idTechActivationPrint: String, idMetric: Long) {
    driver.execute(-685291840, """
        |INSERT OR IGNORE
        |INTO TableTechActivationPrintMetricData (idTechActivationPrint, idMetric)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, idTechActivationPrint)
          bindLong(2, idMetric)
        }
    // Also refreshes the print last-rowid query, since this insert changes the value
    // last_insert_rowid() reports.
    notifyQueries(-685291840) {
      database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend +
          database.plugPagTechActivationQueries.selectLastRowIdFromTechActivationPrintMetricData
    }
  }

  /**
   * Start half of a print metric; five values bound in column order, and a null timeMetricStart
   * makes the print duration null.
   */
  override fun insertTechActivationPrintMetricStart(
    idTechActivationPrint: String,
    serviceOrderNumber: String?,
    ppsVersion: String?,
    serialNumber: String?,
    timeMetricStart: Long?
  ) {
    driver.execute(245190668, """
        |INSERT OR IGNORE
        |INTO TableTechActivationPrintMetricStart (
        |    idTechActivationPrint, serviceOrderNumber, ppsVersion, serialNumber, timeMetricStart
        |) VALUES (?, ?, ?, ?,?)
        """.trimMargin(), 5) {
          bindString(1, idTechActivationPrint)
          bindString(2, serviceOrderNumber)
          bindString(3, ppsVersion)
          bindString(4, serialNumber)
          bindLong(5, timeMetricStart)
        }
    notifyQueries(245190668) {
      database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend
    }
  }

  /**
   * Result half of a print metric; result and step are widened from Int to Long for binding and
   * narrowed back to Int when the send query maps them.
   */
  override fun insertTechActivationPrintMetricResult(
    idTechActivationPrint: String,
    result: Int?,
    message: String?,
    errorCode: String?,
    step: Int?,
    timeMetricResult: Long?
  ) {
    driver.execute(-1030966861, """
        |INSERT OR IGNORE
        |INTO TableTechActivationPrintMetricResult (
        |    idTechActivationPrint, result, message, errorCode, step, timeMetricResult
        |) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(1, idTechActivationPrint)
          bindLong(2, result?.toLong())
          bindString(3, message)
          bindString(4, errorCode)
          bindLong(5, step?.toLong())
          bindLong(6, timeMetricResult)
        }
    notifyQueries(-1030966861) {
      database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend
    }
  }

  /**
   * Deletes the shared TableMetricData rows of tech activations that have neither a start nor a
   * result row, found through the left joins with both sides IS NULL. A metric with only one half
   * is kept so a resolver can complete it. No age or flag filter applies, so a metric whose halves
   * have not been written yet is also removed.
   */
  override fun clearIncompleteMetricTableTechActivation() {
    driver.execute(-1545037695, """
        |DELETE FROM TableMetricData
        |    WHERE idMetric IN (SELECT metricData.idMetric
        |FROM TableMetricData AS metricData
        |INNER JOIN TableTechActivationMetricData AS techActivation
        |    ON metricData.idMetric = techActivation.idMetric
        |LEFT JOIN TableTechActivationMetricStart AS start
        |    ON techActivation.idTechActivation = start.idTechActivation
        |LEFT JOIN TableTechActivationMetricResult AS result
        |    ON techActivation.idTechActivation = result.idTechActivation
        |WHERE start.idTechActivation IS NULL AND result.idTechActivation IS NULL)
        """.trimMargin(), 0)
    // The delete touches TableMetricData, which every metric family reads, so the listener lists
    // of all those families are notified, not only this file's.
    notifyQueries(-1545037695) {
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
   * Print counterpart of the clear above: removes TableMetricData rows of print metrics with
   * neither a start nor a result, keeps those with one half, and notifies every family for the
   * same reason.
   */
  override fun clearIncompleteMetricTableTechActivationPrinter() {
    driver.execute(44721241, """
        |DELETE FROM TableMetricData
        |    WHERE idMetric IN (SELECT metricData.idMetric
        |FROM TableMetricData AS metricData
        |INNER JOIN TableTechActivationPrintMetricData AS techActivationPrinter
        |    ON metricData.idMetric = techActivationPrinter.idMetric
        |LEFT JOIN TableTechActivationPrintMetricStart AS start
        |    ON techActivationPrinter.idTechActivationPrint = start.idTechActivationPrint
        |LEFT JOIN TableTechActivationPrintMetricResult AS result
        |    ON techActivationPrinter.idTechActivationPrint = result.idTechActivationPrint
        |WHERE start.idTechActivationPrint IS NULL AND result.idTechActivationPrint IS NULL)
        """.trimMargin(), 0)
    notifyQueries(44721241) {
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
   * For tech activations old enough and flagged for sending that have a result but no start,
   * inserts a start row made of fixed literal values with a NULL timeMetricStart. After this runs,
   * the inner join on start in selectTechActivationMetricsToSend includes those metrics, with a
   * null duration. Metrics missing both halves are not touched, because the inner join on result
   * needs one.
   */
  override fun resolveTechActivationMetricsWithoutStart() {
    driver.execute(-1777913273, """
        |INSERT INTO TableTechActivationMetricStart (
        |            idTechActivation,
        |            applicationCode,
        |            serialNumber,
        |            timeMetricStart)
        |SELECT TableTechActivationMetricData.idTechActivation,
        |        "FAKE_APPLICATION_CODE",
        |        "FAKE_SERIAL_NUMBER",
        |        NULL
        |FROM TableMetricData
        |INNER JOIN TableTechActivationMetricData
        |    ON TableTechActivationMetricData.idMetric = TableMetricData.idMetric
        |LEFT JOIN TableTechActivationMetricStart AS start
        |    ON start.idTechActivation = TableTechActivationMetricData.idTechActivation
        |INNER JOIN TableTechActivationMetricResult AS result
        |    ON result.idTechActivation = TableTechActivationMetricData.idTechActivation
        |WHERE TableMetricData.metricType = "PP_TECH_ACTIVATION"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND start.idTechActivation IS NULL
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin(), 0)
    notifyQueries(-1777913273) {
      database.plugPagTechActivationQueries.selectTechActivationMetricsToSend
    }
  }

  /**
   * Mirror of the start resolver: for old, flagged tech activations that have a start but no
   * result, inserts a result row of fixed literals, including result -99999 and a NULL
   * timeMetricResult, so the metric can pass the send query's inner join with a null duration.
   */
  override fun resolveTechActivationMetricsWithoutResult() {
    driver.execute(677320408, """
        |INSERT INTO TableTechActivationMetricResult (
        |            idTechActivation,
        |            simCard,
        |            commType,
        |            operatorName,
        |            technicianName,
        |            serviceOrderNumber,
        |            dateTime,
        |            result,
        |            errorCode,
        |            errorMessage,
        |            timeMetricResult,
        |            ppsVersion)
        |SELECT TableTechActivationMetricData.idTechActivation,
        |        "FAKE_SIMCARD",
        |        "FAKE_COMMTYPE",
        |        "FAKE_TECH_ACTIVATION",
        |        "FAKE_TECH_NICIAN_NAME",
        |        "FAKE_SERVICE_TECH_ACTIVATION_ORDER_NUMBER",
        |        "FAKE_DATE_TIME",
        |        -99999,
        |        "FAKE_ERROR_CODE",
        |        "FAKE_ERROR_MESSAGE",
        |        NULL,
        |        "FAKE_PPS_VERSION"
        |FROM TableMetricData
        |INNER JOIN TableTechActivationMetricData
        |    ON TableTechActivationMetricData.idMetric = TableMetricData.idMetric
        |INNER JOIN TableTechActivationMetricStart AS start
        |    ON start.idTechActivation = TableTechActivationMetricData.idTechActivation
        |LEFT JOIN TableTechActivationMetricResult AS result
        |    ON result.idTechActivation = TableTechActivationMetricData.idTechActivation
        |WHERE TableMetricData.metricType = "PP_TECH_ACTIVATION"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND result.idTechActivation IS NULL
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin(), 0)
    notifyQueries(677320408) {
      database.plugPagTechActivationQueries.selectTechActivationMetricsToSend
    }
  }

  /**
   * Print version of the start resolver: needs a result row and no start row, plus the same type,
   * flag and five-minute filters, and inserts fixed literals with a NULL timeMetricStart.
   */
  override fun resolveTechActivationPrintMetricsWithoutStart() {
    driver.execute(1016923590, """
        |INSERT INTO TableTechActivationPrintMetricStart (
        |            idTechActivationPrint,
        |            serviceOrderNumber,
        |            ppsVersion,
        |            serialNumber,
        |            timeMetricStart)
        |SELECT TableTechActivationPrintMetricData.idTechActivationPrint,
        |        "FAKE_SERVICE_PRINTER_ORDER_NUMBER",
        |        "FAKE_PPS_VERSION",
        |        "FAKE_SERIAL_NUMBER",
        |        NULL
        |FROM TableMetricData
        |INNER JOIN TableTechActivationPrintMetricData
        |    ON TableTechActivationPrintMetricData.idMetric = TableMetricData.idMetric
        |LEFT JOIN TableTechActivationPrintMetricStart AS start
        |    ON start.idTechActivationPrint = TableTechActivationPrintMetricData.idTechActivationPrint
        |INNER JOIN TableTechActivationPrintMetricResult AS result
        |    ON result.idTechActivationPrint = TableTechActivationPrintMetricData.idTechActivationPrint
        |WHERE TableMetricData.metricType = "PP_TECH_ACTIVATION_PRINT"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND start.idTechActivationPrint IS NULL
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin(), 0)
    notifyQueries(1016923590) {
      database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend
    }
  }

  /**
   * Print version of the result resolver: needs a start row and no result row, and inserts result
   * -9999, step -9999, fixed text values and a NULL timeMetricResult.
   */
  override fun resolveTechActivationPrintMetricsWithoutResult() {
    driver.execute(1417917241, """
        |INSERT INTO TableTechActivationPrintMetricResult (
        |            idTechActivationPrint,
        |            result,
        |            message,
        |            errorCode,
        |            step,
        |            timeMetricResult)
        |SELECT TableTechActivationPrintMetricData.idTechActivationPrint,
        |        -9999,
        |        "FAKE_MESSAGE",
        |        "FAKE_ERROR_CODE",
        |        -9999,
        |        NULL
        |FROM TableMetricData
        |INNER JOIN TableTechActivationPrintMetricData
        |    ON TableTechActivationPrintMetricData.idMetric = TableMetricData.idMetric
        |INNER JOIN TableTechActivationPrintMetricStart AS start
        |    ON start.idTechActivationPrint = TableTechActivationPrintMetricData.idTechActivationPrint
        |LEFT JOIN TableTechActivationPrintMetricResult AS result
        |    ON result.idTechActivationPrint = TableTechActivationPrintMetricData.idTechActivationPrint
        |WHERE TableMetricData.metricType = "PP_TECH_ACTIVATION_PRINT"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND result.idTechActivationPrint IS NULL
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin(), 0)
    notifyQueries(1417917241) {
      database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend
    }
  }

  /**
   * A dedicated Query subclass carries the bound idTechActivation so the statement can be re-run
   * with the same argument whenever results are requested; it registers in the shared steps
   * listener list, which insertTechActivationMetricStep notifies.
   */
  private inner class SelectStepsMetricsByIdTechActivationQuery<out T : Any>(
    public val idTechActivation: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectStepsMetricsByIdTechActivation, mapper) {
    /**
     * Runs the statement afresh on each call, binding idTechActivation to its one parameter; the
     * cursor's column order comes from the table definition because of SELECT *.
     */
    override fun execute(): SqlCursor =
        driver.executeQuery(-1541032840, """SELECT * FROM TableTechActivationMetricStep WHERE idTechActivation = ?""", 1) {
          bindString(1, idTechActivation)
        }

    /**
     * Gives a readable label combining the statement's file name and query name, as the other
     * queries in this class pass to their Query constructors.
     */
    override fun toString(): String = "PlugPagTechActivation.sq:selectStepsMetricsByIdTechActivation"
  }
}

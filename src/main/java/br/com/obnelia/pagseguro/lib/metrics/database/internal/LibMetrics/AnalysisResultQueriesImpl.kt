/*
 * Reads and writes analysis-result metrics through a SQLDelight driver. Each result is stored in
 * TableAnalysisResultMetric and tied to a metric row through the link table
 * TableAnalysisResultMetricData. The send query joins both with TableMetricData, so a result shows
 * up only once all three rows exist. Each select keeps its own listener list, and each insert
 * passes the lists it affects to notifyQueries so that live Query objects re-run.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.AnalysisResultQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectAnalysisResultMetricToSend

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AnalysisResultQueriesImpl(
    private val database: EventMetricDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), AnalysisResultQueries {
    /**
     * Listeners of live send queries; the copy-on-write list lets listeners be added or removed
     * while a notification walks it.
     */
    internal val selectAnalysisResultMetricToSend: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Listeners of the last-rowid query; only insertAnalysisResultMetricData notifies them.
     */
    internal val selectLastRowIdFromAnalysisResultMetricData: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Selects rows of type INFOSIS_ANALYSIS_RESULT that have at least one send flag set and a
     * metricTime at least five minutes old. metricTime is in milliseconds, so it is divided by
     * 1000 before the unixepoch conversion: 600,000 becomes 600 seconds. Columns 0 to 3 are
     * asserted non-null, so a NULL there throws during mapping. Integer flags become Boolean by
     * comparison with 1, and a NULL hasAccountActive stays null.
     */
    override fun <T : Any> selectAnalysisResultMetricToSend(mapper: (
        idAnalysisResult: String,
        idMetric: Long,
        sendToFirebase: Boolean,
        sendToNewRelic: Boolean,
        timeMetric: Long?,
        appVersion: String?,
        appName: String?,
        accountName: String?,
        hasAccountActive: Boolean?,
        name: String?,
        result: String?,
        status: String?,
        message: String?,
        analysisOrigin: String?,
        simOperatorName: String?
    ) -> T): Query<T> = Query(-1342841617, selectAnalysisResultMetricToSend, driver, "AnalysisResult.sq", "selectAnalysisResultMetricToSend", """
        |SELECT TableAnalysisResultMetricData.idAnalysisResult,
        |       TableMetricData.idMetric,
        |       sendToFirebase,
        |       sendToNewRelic,
        |       timeMetric,
        |       appVersion,
        |       appName,
        |       accountName,
        |       hasAccountActive,
        |       name,
        |       result,
        |       status,
        |       message,
        |       analysisOrigin,
        |       simOperatorName
        |FROM TableMetricData
        |INNER JOIN TableAnalysisResultMetricData
        |    ON TableAnalysisResultMetricData.idMetric = TableMetricData.idMetric
        |INNER JOIN TableAnalysisResultMetric AS metric
        |    ON metric.idAnalysisResult = TableAnalysisResultMetricData.idAnalysisResult
        |WHERE TableMetricData.metricType = "INFOSIS_ANALYSIS_RESULT"
        |    AND (TableMetricData.sendToFirebase = 1 OR TableMetricData.sendToNewRelic = 1)
        |    AND datetime(TableMetricData.metricTime/1000, 'unixepoch') <= datetime('now', '-5 minutes')
        """.trimMargin()) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getLong(2)!! == 1L,
            cursor.getLong(3)!! == 1L,
            cursor.getLong(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getLong(8)?.let { it == 1L },
            cursor.getString(9),
            cursor.getString(10),
            cursor.getString(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getString(14)
        )
    }

    /**
     * Runs the same query but maps each row straight into SelectAnalysisResultMetricToSend, in
     * select-column order.
     */
    override fun selectAnalysisResultMetricToSend(): Query<SelectAnalysisResultMetricToSend> =
            selectAnalysisResultMetricToSend { idAnalysisResult, idMetric, sendToFirebase, sendToNewRelic,
        timeMetric, appVersion, appName, accountName, hasAccountActive, name, result, status, message,
        analysisOrigin, simOperatorName ->
        SelectAnalysisResultMetricToSend(idAnalysisResult, idMetric, sendToFirebase, sendToNewRelic,
        timeMetric, appVersion, appName, accountName, hasAccountActive, name, result, status, message,
        analysisOrigin, simOperatorName)
    }

    /**
     * last_insert_rowid() is per connection and not tied to the named table; the FROM clause gives
     * one row, or none when that table is empty. A skipped INSERT OR IGNORE leaves the value
     * unchanged.
     */
    override fun selectLastRowIdFromAnalysisResultMetricData(): Query<Long> = Query(594911193, selectLastRowIdFromAnalysisResultMetricData, driver, "AnalysisResult.sq", "selectLastRowIdFromAnalysisResultMetricData", """
        |SELECT last_insert_rowid() FROM TableAnalysisResultMetricData LIMIT 1
        """.trimMargin()) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * With INSERT OR IGNORE, a row that breaks a table constraint is silently dropped and does not
     * raise an error.
     */
    override fun insertAnalysisResultMetricData(
        idAnalysisResult: String,
        idMetric: Long
    ) {
        driver.execute(501103027, """
        |INSERT OR IGNORE
        |INTO TableAnalysisResultMetricData (idAnalysisResult, idMetric)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          // Bind indexes are 1-based and follow placeholder order.
          bindString(1, idAnalysisResult)
          bindLong(2, idMetric)
        }
        // Both selects read the link table, so both listener lists are notified under the
        // statement's identifier.
        notifyQueries(501103027) { database.analysisResultQueries.selectAnalysisResultMetricToSend + database.analysisResultQueries.selectLastRowIdFromAnalysisResultMetricData }
    }

    override fun insertTableAnalysisResultMetric(
        idAnalysisResult: String,
        timeMetric: Long?,
        appVersion: String?,
        appName: String?,
        accountName: String?,
        hasAccountActive: Boolean?,
        name: String?,
        result: String?,
        status: String?,
        message: String?,
        analysisOrigin: String?,
        simOperatorName: String?
    ) {
        driver.execute(922914007, """
        |INSERT OR IGNORE
        |INTO TableAnalysisResultMetric (
        |    idAnalysisResult,
        |    timeMetric,
        |    appVersion,
        |    appName,
        |    accountName,
        |    hasAccountActive,
        |    name,
        |    result,
        |    status,
        |    message,
        |    analysisOrigin,
        |    simOperatorName
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          bindString(1, idAnalysisResult)
          bindLong(2, timeMetric)
          bindString(3, appVersion)
          bindString(4, appName)
          bindString(5, accountName)
          // Stores true as 1, false as 0 and null as NULL, which is the inverse of the read at
          // column 8 of the send query.
          bindLong(6, hasAccountActive?.let { if (it) 1L else 0L })
          bindString(7, name)
          bindString(8, result)
          bindString(9, status)
          bindString(10, message)
          bindString(11, analysisOrigin)
          bindString(12, simOperatorName)
        }
        // Only the send query's listeners are notified here.
        notifyQueries(922914007) { database.analysisResultQueries.selectAnalysisResultMetricToSend }
    }
}

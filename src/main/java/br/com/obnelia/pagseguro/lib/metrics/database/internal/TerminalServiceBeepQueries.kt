/*
 * Declares the beep-command metric store, keyed by idBeepCommand. The start and result rows are
 * inserted separately, and insertBeepMetricData links the command to a metric id.
 * selectBeepMetricToSend then reads the joined row back, either through a caller mapper or as
 * SelectBeepMetricToSend. Because it extends Transacter, callers can group these calls in one
 * transaction.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TerminalServiceBeepQueries : Transacter {
    fun insertTableBeepResultMetric(idBeepCommand: String, timeout: Int?, beepDuration: Int?, beepFrequency: String?, operationName: String?, terminalServiceResult: Int?, errorCode: String?, message: String?, hasErrorDeliver: Boolean?, busySafeService: Boolean?, timeMetricResult: Long?)

    fun insertTableBeepStartMetric(idBeepCommand: String, operationServiceName: String?, terminalServiceCommand: String?, timeMetricStart: Long?, appTerminalServiceVersion: String?, timeBindedService: Long?, appBindedVersion: String?, appBindedName: String?, appWrapperVersion: String?)

    fun insertBeepMetricData(idBeepCommand: String, idMetric: Long)

    /**
     * Only the first four mapper parameters are non-null; every later one may arrive as null.
     */
    fun <T : Any> selectBeepMetricToSend(mapper: (
        idBeepCommand: String,
        idMetric: Long,
        sendToFirebase: Boolean,
        sendToNewRelic: Boolean,
        operationServiceName: String?,
        operationNameStart: String?,
        timeMetricStart: Long?,
        terminalServiceClassName: String?,
        timeBindedService: Long?,
        appBindedVersion: String?,
        deviceModel: String?,
        appBindedName: String?,
        timeout: Int?,
        beepDuration: Int?,
        beepFrequency: String?,
        operationName: String?,
        terminalServiceResult: Int?,
        errorCode: String?,
        operationNameResult: String?,
        hasErrorDeliver: Boolean?,
        busySafeService: Boolean?,
        timeMetricResult: Long?,
        durationCommand: Long?
    ) -> T): Query<T>

    fun selectBeepMetricToSend(): Query<SelectBeepMetricToSend>

    /**
     * Exposes the last inserted rowid as a single-value Query<Long>.
     */
    fun selectLastRowIdFromBeepMetricData(): Query<Long>

    fun clearIncompleteMetricBeep()

    fun resolveBeepMetricsWithoutStart()

    fun resolveBeepMetricsWithoutResult()
}

/*
 * Declares the LED-command metric store, keyed by idLedCommand. Start and result rows are inserted
 * separately, and insertLedMetricData links the command to a metric id. selectLedMetricToSend
 * returns the combined row through a mapper or as SelectLedMetricToSend. Since it is a Transacter,
 * these calls can run inside one transaction.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TerminalServiceLedQueries : Transacter {
    fun insertTableLedResultMetric(idLedCommand: String, timeout: Int?, led: String?, operationName: String?, terminalServiceResult: Int?, errorCode: String?, message: String?, hasErrorDeliver: Boolean?, busySafeService: Boolean?, timeMetricResult: Long?)

    fun insertTableLedStartMetric(idLedCommand: String, operationServiceName: String?, terminalServiceCommand: String?, timeMetricStart: Long?, appTerminalServiceVersion: String?, timeBindedService: Long?, appBindedVersion: String?, appBindedName: String?, appWrapperVersion: String?)

    fun insertLedMetricData(idLedCommand: String, idMetric: Long)

    /**
     * The mapper receives the start-row fields, then the result fields, then metricTime last. Only
     * the first four parameters are non-null.
     */
    fun <T : Any> selectLedMetricToSend(mapper: (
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
        metricTime: Long?
    ) -> T): Query<T>

    fun selectLedMetricToSend(): Query<SelectLedMetricToSend>

    /**
     * Exposes the last inserted rowid as a single-value Query<Long>.
     */
    fun selectLastRowIdFromLedMetricData(): Query<Long>

    fun clearIncompleteMetricLed()

    fun resolveLedMetricsWithoutStart()

    fun resolveLedMetricsWithoutResult()
}

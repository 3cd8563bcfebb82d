/*
 * Declares the printer-command metric store, keyed by idPrinterCommand. It has separate start and
 * result inserts, and insertPrinterMetricData links the command to a metric id.
 * selectPrinterMetricToSend reads the joined row through a mapper or as SelectPrinterMetricToSend.
 * Extending Transacter allows these calls to be grouped in a transaction.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TerminalServicePrinterQueries : Transacter {
    /**
     * The result row adds printer fields (path, result code, message, error code, step and
     * fileSize) to the common service-result fields. Every field except the id is nullable.
     */
    fun insertTablePrinterResultMetric(idPrinterCommand: String, printerPath: String?, printerResult: Int?, printerMessage: String?, printerErrorCode: String?, printerStep: Int?, fileSize: Long?, operationName: String?, terminalServiceResult: Int?, errorCode: String?, message: String?, hasErrorDeliver: Boolean?, busySafeService: Boolean?, timeMetricResult: Long?)

    fun insertTablePrinterStartMetric(idPrinterCommand: String, operationServiceName: String?, terminalServiceCommand: String?, timeMetricStart: Long?, appTerminalServiceVersion: String?, timeBindedService: Long?, appBindedVersion: String?, appBindedName: String?, appWrapperVersion: String?)

    fun insertPrinterMetricData(idPrinterCommand: String, idMetric: Long)

    /**
     * Only the first four mapper parameters are non-null, and durationCommand comes last.
     */
    fun <T : Any> selectPrinterMetricToSend(mapper: (
        idPrinterCommand: String,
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
        printerPath: String?,
        printerResult: Int?,
        printerPathParam: String?,
        printerErrorCode: String?,
        printerStep: Int?,
        fileSize: Long?,
        operationName: String?,
        terminalServiceResult: Int?,
        errorCode: String?,
        operationNameParam: String?,
        hasErrorDeliver: Boolean?,
        busySafeService: Boolean?,
        timeMetricResult: Long?,
        durationCommand: Long?
    ) -> T): Query<T>

    fun selectPrinterMetricToSend(): Query<SelectPrinterMetricToSend>

    /**
     * Exposes the last inserted rowid as a single-value Query<Long>.
     */
    fun selectLastRowIdFromPrinterMetricData(): Query<Long>

    fun clearIncompleteMetricPrinter()

    fun resolvePrinterMetricsWithoutStart()

    fun resolvePrinterMetricsWithoutResult()
}

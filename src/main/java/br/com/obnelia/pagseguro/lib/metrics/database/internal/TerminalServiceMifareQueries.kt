/*
 * Declares the Mifare-command metric store, keyed by idMifareCommand. The start and result inserts
 * write the two halves of a command, and insertMifareMetricData links the command to a metric id.
 * selectMifareMetricToSend reads the joined row back through a mapper or as
 * SelectMifareMetricToSend. Extending Transacter lets these inserts share one transaction.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TerminalServiceMifareQueries : Transacter {
    /**
     * On top of the common service-result fields, the result row holds card type, key type, remove
     * mode and cid. It also holds the source, destination and single block numbers plus a block
     * value, all as nullable strings.
     */
    fun insertTableMifareResultMetric(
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
    )

    fun insertTableMifareStartMetric(
        idMifareCommand: String,
        operationServiceName: String?,
        terminalServiceCommand: String?,
        timeMetricStart: Long?,
        appTerminalServiceVersion: String?,
        timeBindedService: Long?,
        appBindedVersion: String?,
        appBindedName: String?,
        appWrapperVersion: String?
    )

    fun insertMifareMetricData(idMifareCommand: String, idMetric: Long)

    /**
     * The mapper takes twenty-nine parameters, and only the command id, idMetric and the two send
     * flags are non-null. Several fields arrive with a Param suffix next to a plain field of a
     * similar name.
     */
    fun <T : Any> selectMifareMetricToSend(mapper: (
        idMifareCommand: String,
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
        appWrapperVersion: String?,
        cardKeyType: String?,
        cardTypeParam: String?,
        cardKeyTypeParam: String?,
        removeModeParam: String?,
        terminalServiceResult: Int?,
        operationNameResult: String?,
        message: String?,
        hasErrorDeliver: Boolean?,
        busySafeService: Boolean?,
        timeMetricResult: Long?,
        srcBlockNumber: String?,
        srcBlockNumberParam: String?,
        destBlockNumberParam: String?,
        blockNumberParam: String?,
        durationCommand: Long?
    ) -> T): Query<T>

    fun selectMifareMetricToSend(): Query<SelectMifareMetricToSend>

    /**
     * Exposes the last inserted rowid as a single-value Query<Long>.
     */
    fun selectLastRowIdFromMifareMetricData(): Query<Long>

    fun clearIncompleteMetricMifare()

    fun resolveMifareMetricsWithoutStart()

    fun resolveMifareMetricsWithoutResult()
}

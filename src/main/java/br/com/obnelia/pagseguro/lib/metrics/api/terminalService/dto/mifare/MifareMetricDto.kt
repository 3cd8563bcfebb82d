/*
 * Holds the readings of one Mifare card command and turns them into named attribute maps for
 * metric events. Each map is built by createMap, which first stores the command id under
 * ID_TRANSACTION and then adds the given pairs. The attributes fall into three groups: default,
 * start and result. For New Relic the three groups are merged into one event. For Firebase each
 * group becomes its own event. No state is changed after construction, so every call builds new
 * maps from the same constructor values.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dto.mifare

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

/**
 * idMifareCommand is the only value of this command that cannot be null. Every other reading may
 * be null and is passed on as a null entry.
 */
data class MifareMetricDto(
    override val idMetric: Long,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val idMifareCommand: String,
    val operationServiceName: String?,
    val terminalServiceCommand: String?,
    val appTerminalServiceVersion: String?,
    val timeBindedService: Long?,
    val appBindedVersion: String?,
    val appBindedName: String?,
    val appWrapperVersion: String?,
    val timeMetricStart: Long?,
    val timeMetricResult: Long?,
    val durationCommand: Long?,
    val cardType: String?,
    val cardKeyType: String?,
    val removeMode: String?,
    val cid: String?,
    val operationName: String?,
    val timeout: Int?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,
    val busySafeService: Boolean?,
    val srcBlockNumber: String?,
    val destBlockNumber: String?,
    val blockNumber: String?,
    val blockValue: String?,
) : BaseMetricDataDto() {

    /**
     * The id is put before the pairs, so a pair keyed ID_TRANSACTION would replace it. None of the
     * callers here pass that key. Null values become entries and are not dropped.
     */
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        return buildMap<String, Any?> {
            // Transaction ID
            put("ID_TRANSACTION", idMifareCommand)
            putAll(pairs)
        }
    }

    internal fun attributesOfStart(): Map<String, Any?> {
        return createMap(
            "TS_OPERATION_SERVICE_NAME" to operationServiceName,
            "TS_TIME_METRIC_START" to timeMetricStart,
            "TS_COMMAND" to terminalServiceCommand
        )
    }

    /**
     * operationName is written under both TS_OPERATION_NAME and TS_OPERATION_NAME_COMMAND, so
     * those two keys always hold the same value.
     */
    internal fun attributesOfMetricResult(): Map<String, Any?> {
        return createMap(
            "TS_OPERATION_NAME" to operationName,
            "TS_TIME_METRIC_RESULT" to timeMetricResult,
            "TS_METRIC_RESULT" to terminalServiceResult,
            "TS_ERROR_CODE" to errorCode,
            "TS_MESSAGE" to message,
            "TS_HAS_ERROR_DELIVER" to hasErrorDeliver,
            "TERMINAL_BUSY_SAFE_SERVICE" to busySafeService,
            "TS_DURATION_COMMAND" to durationCommand,
            "TS_OPERATION_NAME_COMMAND" to operationName,
            "TS_TIMEOUT" to timeout,
            "TS_KEY_CARD_TYPE" to cardKeyType,
            "TS_CARD_TYPE" to cardType,
            "TS_REMOVE_MODE" to removeMode,
            "TS_CARD_ID" to cid,
            "TS_SRC_BLOCK_NUMBER" to srcBlockNumber,
            "TS_DEST_BLOCK_NUMBER" to destBlockNumber,
            "TS_BLOCK_NUMBER" to blockNumber,
            "TS_BLOCK_VALUE" to blockValue
        )
    }

    fun attributesOfDefault(): Map<String, Any?> {
        return createMap(
            // TIME SERVICE BINDED
            "TS_TIME_SERVICE_BINDED" to timeBindedService,
            "TS_APP_TERMINAL_SERVICE_VERSION" to appTerminalServiceVersion,
            "AppBindedVersion" to appBindedVersion,
            "AppBindedName" to appBindedName,
            "AppWrapperVersion" to appWrapperVersion
        )
    }

    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        return buildList {
            // The three groups share no key except ID_TRANSACTION, which has the same value in
            // each. So the putAll order loses nothing, and the map holds 27 keys: 5 default, 3
            // start, 18 result and the id.
            val attributes = buildMap<String, Any?> {
                putAll(attributesOfDefault())
                putAll(attributesOfStart())
                putAll(attributesOfMetricResult())
            }
            add(MetricEvent(EVENT_NAME_MIFARE, attributes))
        }
    }

    /**
     * Always emits exactly three events, in the order default, start, result. Each one repeats
     * ID_TRANSACTION.
     */
    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return buildList {
            add(
                // DEFAULT
                MetricEvent(EVENT_NAME_MIFARE_DEFAULT, attributesOfDefault())
            )
            add(
                // START
                MetricEvent(
                    EVENT_NAME_MIFARE_START,
                    attributesOfStart()
                )
            )
            add(
                // RESULT
                MetricEvent(
                    EVENT_NAME_MIFARE_RESULT,
                    attributesOfMetricResult()
                )
            )
        }
    }

    /**
     * EVENT_NAME_MIFARE names the merged New Relic event. The other three names label the separate
     * Firebase events.
     */
    companion object {
        const val EVENT_NAME_MIFARE = "MIFARE_METRIC"
        const val EVENT_NAME_MIFARE_DEFAULT = "MIFARE_DEFAULT"
        const val EVENT_NAME_MIFARE_START = "MIFARE_START"
        const val EVENT_NAME_MIFARE_RESULT = "MIFARE_RESULT"
    }
}

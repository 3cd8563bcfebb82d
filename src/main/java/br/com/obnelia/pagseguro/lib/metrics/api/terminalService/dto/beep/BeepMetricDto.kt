/*
 * Holds the measurements of one beep command and turns them into metric events for New Relic and
 * Firebase. Three builders split the fields into default, start and result groups, and each one
 * goes through createMap, so every group carries ID_TRANSACTION set to idBeepCommand. New Relic
 * gets these groups merged into a single event, while Firebase gets one event per group. Nothing
 * here reads the sendToNewRelic or sendToFirebase flags.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dto.beep

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

data class BeepMetricDto(
    override val idMetric: Long,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val idBeepCommand: String,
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
    val operationName: String?,
    val timeout: Int?,
    val beepDuration: Int?,
    val beepFrequency: String?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,
    val busySafeService: Boolean?,

    ) : BaseMetricDataDto() {

    /**
     * BEEP_METRICS names the merged New Relic event, and the other three name the Firebase event
     * for each group.
     */
    companion object {
        const val EVENT_NAME_BEEP_COMMAND = "BEEP_METRICS"
        const val EVENT_NAME_BEEP_DEFAULT = "BEEP_DEFAULT"
        const val EVENT_NAME_BEEP_START = "BEEP_START"
        const val EVENT_NAME_BEEP_RESULT = "BEEP_RESULT"

    }

    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        val events = mutableListOf<MetricEvent>()
        // Later maps overwrite earlier keys, but ID_TRANSACTION has the same value in all three,
        // so the result has 21 distinct keys: 1 + 5 + 3 + 12. Null values stay as entries.
        val attributes = mutableMapOf<String, Any?>().apply {
            putAll(attributesOfDefault())
            putAll(attributesOfStart())
            putAll(attributesOfMetricResult())
        }.toMap()
        events.add(
            MetricEvent(
                eventName = EVENT_NAME_BEEP_COMMAND,
                attributes = attributes
            )
        )
        // toList returns a read-only copy, so callers can't add to the builder list.
        return events.toList()
    }

    /**
     * The events are always in the order default, start, result, and the shared ID_TRANSACTION
     * lets them be matched to one command.
     */
    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        val events = mutableListOf<MetricEvent>()
        events.add(
            MetricEvent(
                eventName = EVENT_NAME_BEEP_DEFAULT,
                attributes = attributesOfDefault()
            )
        )

        events.add(
            MetricEvent(
                eventName = EVENT_NAME_BEEP_START,
                attributes = attributesOfStart()
            )
        )

        events.add(
            MetricEvent(
                eventName = EVENT_NAME_BEEP_RESULT,
                attributes = attributesOfMetricResult()
            )
        )
        return events.toList()
    }

    fun attributesOfDefault(): Map<String, Any?> {
        return createMap(
            "TS_TIME_SERVICE_BINDED" to timeBindedService,
            "TS_APP_TERMINAL_SERVICE_VERSION" to appTerminalServiceVersion,
            "AppBindedVersion" to appBindedVersion,
            "AppBindedName" to appBindedName,
            "AppWrapperVersion" to appWrapperVersion
        )
    }

    /**
     * ID_TRANSACTION goes in first, so a pair with the same key would replace it. mutableMapOf
     * keeps insertion order, and toMap returns a read-only copy.
     */
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["ID_TRANSACTION"] = idBeepCommand
        map.putAll(pairs)
        return map.toMap()
    }

    /**
     * The result has four keys, including ID_TRANSACTION.
     */
    internal fun attributesOfStart(): Map<String, Any?> {
        return createMap(
            "TS_OPERATION_SERVICE_NAME" to operationServiceName,
            "TS_TIME_METRIC_START" to timeMetricStart,
            "TS_COMMAND" to terminalServiceCommand,
            "TS_COMMAND" to terminalServiceCommand
        )
    }

    // attributes referred to metricResult data and a few attributes from duration command
    internal fun attributesOfMetricResult(): Map<String, Any?> {
        // operationName fills both TS_OPERATION_NAME and TS_OPERATION_NAME_COMMAND.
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
            "TS_BEEP_DURATION" to beepDuration,
            "TS_BEEP_FREQUENCY" to beepFrequency
        )
    }

}

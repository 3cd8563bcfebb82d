/*
 * Turns one LED command's measurements into metric events for two destinations: a single merged
 * event for New Relic and three per-phase events for Firebase. Three builders split the fields
 * into default, start and result groups, and each builder goes through createMap so every map
 * carries the LED command id. Nullable fields are passed through as null values rather than
 * dropped. The builders only read the immutable properties, so they can be called in any order and
 * any number of times.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dto.led

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

data class LedMetricDto(
    override val idMetric: Long,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val idLedCommand: String,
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
    val led: String?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,
    val busySafeService: Boolean?
) : BaseMetricDataDto() {

    /**
     * LED_METRICS names the one merged New Relic event, while the other three name the per-phase
     * Firebase events.
     */
    companion object {
        const val EVENT_NAME_LED_COMMAND = "LED_METRICS"
        const val EVENT_NAME_LED_DEFAULT = "LED_DEFAULT"
        const val EVENT_NAME_LED_START = "LED_START"
        const val EVENT_NAME_LED_RESULT = "LED_RESULT"
    }

    /**
     * Every group map holds ID_TRANSACTION with the same value, so the later putAll calls
     * overwrite it without changing it. The merged map ends with 20 keys: 6 from default, 3 from
     * start and 11 from result.
     */
    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        val allAttributes = buildMap {
            putAll(attributesOfDefault())
            putAll(attributesOfStart())
            putAll(attributesOfMetricResult())
        }
        return listOf(
            MetricEvent(
                eventName = EVENT_NAME_LED_COMMAND,
                attributes = allAttributes
            )
        )
    }

    /**
     * The three events come out in the order default, start, result. Each carries its own
     * ID_TRANSACTION, so they can be linked back to the same LED command.
     */
    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return listOf(
            MetricEvent(
                eventName = EVENT_NAME_LED_DEFAULT,
                attributes = attributesOfDefault()
            ),
            MetricEvent(
                eventName = EVENT_NAME_LED_START,
                attributes = attributesOfStart()
            ),
            MetricEvent(
                eventName = EVENT_NAME_LED_RESULT,
                attributes = attributesOfMetricResult()
            )
        )
    }

    /**
     * Null properties still become entries with a null value, so every event map always has all of
     * its keys.
     */
    fun attributesOfDefault(): Map<String, Any?> {
        return createMap(
            Pair(
                "TS_TIME_SERVICE_BINDED",
                timeBindedService
            ),
            Pair(
                "TS_APP_TERMINAL_SERVICE_VERSION",
                appTerminalServiceVersion
            ),
            Pair("AppBindedVersion", appBindedVersion),
            Pair("AppBindedName", appBindedName),
            Pair("AppWrapperVersion", appWrapperVersion)
        )
    }

    // Every attribute map starts with the LED command id as the transaction id.
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        // ID_TRANSACTION is put before the pairs, so a pair using that same key would replace it.
        // buildMap keeps insertion order, so the id is the first entry.
        return buildMap {
            put("ID_TRANSACTION", idLedCommand)
            putAll(pairs)
        }
    }

    internal fun attributesOfStart(): Map<String, Any?> {
        return createMap(
            Pair(
                "TS_OPERATION_SERVICE_NAME",
                operationServiceName
            ),
            Pair("TS_TIME_METRIC_START", timeMetricStart),
            Pair("TS_COMMAND", terminalServiceCommand)
        )
    }

    /**
     * operationName is written under two keys, TS_OPERATION_NAME and TS_OPERATION_NAME_COMMAND,
     * and both carry the same value.
     */
    internal fun attributesOfMetricResult(): Map<String, Any?> {
        return createMap(
            Pair("TS_OPERATION_NAME", operationName),
            Pair("TS_TIME_METRIC_RESULT", timeMetricResult),
            Pair("TS_METRIC_RESULT", terminalServiceResult),
            Pair("TS_ERROR_CODE", errorCode),
            Pair("TS_MESSAGE", message),
            Pair("TS_HAS_ERROR_DELIVER", hasErrorDeliver),
            Pair(
                "TERMINAL_BUSY_SAFE_SERVICE",
                busySafeService
            ),
            Pair(
                "TS_DURATION_COMMAND",
                durationCommand
            ),
            Pair(
                "TS_OPERATION_NAME_COMMAND",
                operationName
            ),
            Pair("TS_TIMEOUT", timeout),
            Pair("TS_LED", led)
        )
    }
}

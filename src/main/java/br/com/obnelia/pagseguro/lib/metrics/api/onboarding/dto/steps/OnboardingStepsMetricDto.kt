/*
 * Turns one onboarding step record into metric events for two destinations. New Relic receives a
 * single event that merges the service and device attributes with the step attributes, while
 * Firebase receives the same two attribute groups as separate events. Null values stay in the maps
 * as entries rather than being dropped.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dto.steps

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

/**
 * Class to be used as receiver to create metrics for onboarding steps events
 */
data class OnboardingStepsMetricDto(
    override val idMetric: Long,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val idStepsCommand: String,
    val stepName: String?,
    val stepType: String?,
    val stepTimeMetric: Long?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?
) : BaseMetricDataDto() {
    /**
     * Both maps hold ID_TRANSACTION with the same value, so merging keeps one entry. On any shared
     * key, the step attributes win because they are put second.
     */
    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        val attributes = buildMap {
            putAll(attributesOfDefault())
            putAll(attributesOfEvents())
        }

        return buildList {
            add(MetricEvent(EVENT_NAME_STEPS_COMMAND, attributes))
        }
    }

    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return buildList {
            // Firebase gets the two groups as separate events, so each event keeps its own
            // ID_TRANSACTION entry.
            add(MetricEvent(EVENT_NAME_STEPS_DEFAULT, attributesOfDefault()))
            add(MetricEvent(EVENT_NAME_STEPS_EVENT, attributesOfEvents()))
        }
    }

    fun attributesOfDefault(): Map<String, Any?> = createMap(
        "AppBindedName" to appBindedName,
        "AppPlugPagServiceVersion" to plugPagServiceVersion,
        "Time" to timeBindedService,
        "OB_SERIAL_NUMBER" to serialNumberKey,
        "OB_DEVICE_MODEL" to deviceModelKey
    )

    internal fun attributesOfEvents(): Map<String, Any?> =
        createMap(
            "OB_STEPS_NAME" to stepName,
            "OB_STEPS_TYPE" to stepType,
            "OB_STEPS_TIME_METRIC" to stepTimeMetric
        )

    // Every attribute map carries the steps command id as the transaction id
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> = buildMap<String, Any?> {
        // This is put before the pairs, so a pair with the key ID_TRANSACTION would overwrite it.
        put("ID_TRANSACTION", idStepsCommand)
        putAll(pairs)
    }

    companion object {
        // Events
        const val EVENT_NAME_STEPS_COMMAND = "OB_STEPS_METRICS"
        const val EVENT_NAME_STEPS_DEFAULT = "OB_STEPS_DEFAULT"
        const val EVENT_NAME_STEPS_EVENT = "OB_STEPS_EVENT"
    }
}

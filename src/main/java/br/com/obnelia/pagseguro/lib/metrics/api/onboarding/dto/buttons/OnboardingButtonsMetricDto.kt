/*
 * Turns one onboarding button metric record into metric events for two destinations. Both
 * generators get their attributes from attributesOfDefault and attributesOfEvents, which go
 * through createMap, so every map carries ID_TRANSACTION set to idButtonsCommand. New Relic gets
 * one merged event, and Firebase gets the two maps as separate events.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dto.buttons

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

data class OnboardingButtonsMetricDto(
    override val idMetric:Long,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val idButtonsCommand: String,
    val buttonName: String?,
    val buttonType: String?,
    val buttonTimeMetric: Long?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?,
) : BaseMetricDataDto() {
    /**
     * Merging is safe for the shared ID_TRANSACTION key because both maps hold the same value; on
     * any other duplicate key, the event attributes would overwrite the default ones.
     */
    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        return buildList {
            val attributes = buildMap {
                putAll(attributesOfDefault())
                putAll(attributesOfEvents())
            }
            add(MetricEvent(EVENT_NAME_BUTTONS_COMMAND, attributes))
        }
    }

    /**
     * Gives two events, default first, each repeating ID_TRANSACTION so the two can be linked.
     */
    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return buildList {
            add(MetricEvent(EVENT_NAME_BUTTONS_DEFAULT, attributesOfDefault()))
            add(MetricEvent(EVENT_NAME_BUTTONS_EVENT, attributesOfEvents()))
        }
    }

    fun attributesOfDefault(): Map<String, Any?> {
        return createMap(
                "AppBindedName" to appBindedName,
                "AppPlugPagServiceVersion" to plugPagServiceVersion,
                "Time" to timeBindedService,
                "OB_SERIAL_NUMBER" to serialNumberKey,
                "OB_DEVICE_MODEL" to deviceModelKey,
        )
    }

    internal fun attributesOfEvents(): Map<String, Any?> {
        return createMap(
                "OB_BUTTONS_NAME" to buttonName,
                "OB_BUTTONS_TYPE" to buttonType,
                "OB_BUTTONS_TIME_METRIC" to buttonTimeMetric,
        )
    }

    /**
     * ID_TRANSACTION is put first, so a caller pair with that key would replace it; null values
     * stay in the map as entries.
     */
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        return buildMap {
            put("ID_TRANSACTION", idButtonsCommand)
            putAll(pairs)
        }
    }

    companion object {
        const val EVENT_NAME_BUTTONS_COMMAND = "OB_BUTTONS_METRICS"
        const val EVENT_NAME_BUTTONS_DEFAULT = "OB_BUTTONS_DEFAULT"
        const val EVENT_NAME_BUTTONS_EVENT = "OB_BUTTONS_EVENT"
    }
}

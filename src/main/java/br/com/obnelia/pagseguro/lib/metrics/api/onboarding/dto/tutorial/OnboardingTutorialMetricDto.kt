/*
 * Turns one onboarding tutorial result into metric events for two destinations. New Relic receives
 * a single event that holds the default attributes and the permission flag together. Firebase
 * receives those two attribute groups as separate events. Both groups are built through createMap,
 * so each one carries the tutorial command id under ID_TRANSACTION.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dto.tutorial

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

data class OnboardingTutorialMetricDto(
    override val idMetric: Long,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val idTutorialCommand: String,
    val allPermissionGranted: Boolean?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?,
) : BaseMetricDataDto() {

    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        return listOf(
            MetricEvent(
                eventName = EVENT_NAME_TUTORIAL_COMMAND,
                attributes = buildMap {
                    putAll(attributesOfDefault())
                    // Both maps hold ID_TRANSACTION with the same value, so merging them loses
                    // nothing: six default keys plus one permission key give seven keys.
                    putAll(attributesOfPermissions())
                }
            )
        )
    }

    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return buildList {
            add(MetricEvent(EVENT_NAME_TUTORIAL_DEFAULT, attributesOfDefault()))
            // The default event always comes first in the list, followed by the permissions event.
            add(MetricEvent(EVENT_NAME_TUTORIAL_PERMISSIONS, attributesOfPermissions()))
        }
    }

    fun attributesOfDefault(): Map<String, Any?> = createMap(
        Pair("AppBindedName", appBindedName),
        Pair("AppPlugPagServiceVersion", plugPagServiceVersion),
        Pair("Time", timeBindedService),
        Pair("OB_SERIAL_NUMBER", serialNumberKey),
        Pair("OB_DEVICE_MODEL", deviceModelKey)
    )

    internal fun attributesOfPermissions(): Map<String, Any?> = createMap(
        Pair("OB_TUTORIAL_PERMISSIONS_GRANTED", allPermissionGranted)
    )

    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> = buildMap<String, Any?> {
        // The id is put first, so a passed pair keyed ID_TRANSACTION would replace it; null values
        // stay in the map as entries.
        put("ID_TRANSACTION", idTutorialCommand)
        putAll(pairs)
    }

    companion object {
        const val EVENT_NAME_TUTORIAL_COMMAND = "OB_TUTORIAL_METRICS"
        const val EVENT_NAME_TUTORIAL_DEFAULT = "OB_TUTORIAL_DEFAULT"
        const val EVENT_NAME_TUTORIAL_PERMISSIONS = "OB_TUTORIAL_PERMISSIONS"
    }
}

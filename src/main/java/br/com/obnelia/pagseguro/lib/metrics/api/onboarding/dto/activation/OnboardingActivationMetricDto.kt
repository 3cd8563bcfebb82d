/*
 * Turns one activation command's fields into metric events for two destinations. The fields fall
 * into three attribute groups: device and app defaults, activation start, and activation result.
 * Each group is built through createMap, so every group also carries ID_TRANSACTION set to
 * idActivationCommand. New Relic gets a single event that merges all three groups, while Firebase
 * gets one event per group, all sharing that key. Null fields stay in the maps as entries with
 * null values rather than being dropped.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dto.activation

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

data class OnboardingActivationMetricDto(
    override val idMetric: Long,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val idActivationCommand: String,
    val activationCode: String?,
    val activationName: String?,
    val activationType: String?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?,
    val statusResult: String?,
    val errorCode: String?,
    val errorMessage: String?
) : BaseMetricDataDto() {

    override fun generateNewRelicMetricEvents(): List<MetricEvent> = buildList {
        MetricEvent(
            eventName = EVENT_NAME_ACTIVATION_COMMAND,
            attributes = buildMap {
                // The groups share only the ID_TRANSACTION key, which holds the same value in
                // each, so merging loses nothing; on any other shared key the later putAll would
                // win.
                putAll(attributesOfDefault())
                putAll(attributesOfStart())
                putAll(attributesOfResult())
            }
        ).run(::add)
    }

    override fun generateFirebaseMetricEvents(): List<MetricEvent> = buildList {
        // Events are listed in the order default, start, result, one per attribute group.
        MetricEvent(
            eventName = EVENT_NAME_ACTIVATION_DEFAULT,
            attributes = attributesOfDefault()
        ).run(::add)

        MetricEvent(
            eventName = EVENT_NAME_ACTIVATION_START,
            attributes = attributesOfStart()
        ).run(::add)

        MetricEvent(
            eventName = EVENT_NAME_ACTIVATION_RESULT,
            attributes = attributesOfResult()
        ).run(::add)
    }

    fun attributesOfDefault(): Map<String, Any?> {
        return createMap(
            "AppBindedName" to appBindedName,
            "AppPlugPagServiceVersion" to plugPagServiceVersion,
            "Time" to timeBindedService,
            "OB_SERIAL_NUMBER" to serialNumberKey,
            "OB_DEVICE_MODEL" to deviceModelKey
        )
    }

    internal fun attributesOfStart(): Map<String, Any?> {
        return createMap(
            "OB_ACTIVATION_CODE" to activationCode,
            "OB_ACTIVATION_NAME" to activationName,
            "OB_ACTIVATION_TYPE" to activationType
        )
    }

    internal fun attributesOfResult(): Map<String, Any?> {
        return createMap(
            "OB_ACTIVATION_STATUS_RESULT" to statusResult,
            "OB_ACTIVATION_ERROR_CODE" to errorCode,
            "OB_ACTIVATION_ERROR_MESSAGE" to errorMessage
        )
    }

    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        val transactionIdPair = "ID_TRANSACTION" to idActivationCommand

        return buildMap {
            // ID_TRANSACTION is put first, so a caller pair with that same key would replace it;
            // none of the three groups here passes one.
            put(transactionIdPair.first, transactionIdPair.second)
            putAll(pairs)
        }
    }

    companion object {
        /**
         * This name is used only for the merged New Relic event; the other three names label the
         * separate Firebase events.
         */
        const val EVENT_NAME_ACTIVATION_COMMAND = "OB_ACTIVATION_METRICS"
        const val EVENT_NAME_ACTIVATION_DEFAULT = "OB_ACTIVATION_DEFAULT"
        const val EVENT_NAME_ACTIVATION_START = "OB_ACTIVATION_START"
        const val EVENT_NAME_ACTIVATION_RESULT = "OB_ACTIVATION_RESULT"
    }
}

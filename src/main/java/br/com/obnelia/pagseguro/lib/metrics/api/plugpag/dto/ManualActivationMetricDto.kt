/*
 * Turns one manual activation record into metric events for two destinations. Each attribute group
 * is built by a small helper that goes through createMap, so every group carries the activation
 * id. For New Relic the groups are merged into a single event. For Firebase each group becomes its
 * own event, with one extra event per embedded step. Nothing is cached, so every call rebuilds the
 * events from the constructor values.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

/**
 * Nullable fields stay in the attribute maps as null values rather than being left out. The list
 * of embedded steps may be empty, which only removes the step events from the Firebase output.
 */
data class ManualActivationMetricDto(
    override val idMetric: Long,
    val metricType: MetricType?,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val metricTime: Long?,
    val idActivation: String,
    val applicationCode: String?,
    val serialNumber: String?,
    val timeMetricStart: Long?,
    val dateTime: String?,
    val result: Int?,
    val errorCode: String?,
    val errorMessage: String?,
    val timeMetricResult: Long?,
    val userProfileSaved: Boolean?,
    val rollMeterDateSaved: Boolean?,
    val productInitializationSuccessfully: Boolean?,
    val ppsVersion: String?,
    val manualActivationTimeStartToResult: Long?,
    val embedStepMetrics: List<EmbedStepMetric>
) : BaseMetricDataDto() {

    /**
     * Returns exactly one event. Later groups overwrite earlier ones on shared keys, so "Time"
     * ends up holding timeMetricResult. For example, with a start time of 100 and a result time of
     * 250, the merged event has Time = 250.
     */
    override fun generateNewRelicMetricEvents(): List<MetricEvent> =
        buildList {
            add(
                MetricEvent(
                    EVENT_NAME_MANUAL_ACTIVATION,
                    buildMap<String, Any?> {
                        // The start group goes in first so that the result group's "Time" replaces
                        // this group's value.
                        putAll(attributesOfStart())
                        putAll(attributesOfMetricResult())
                        putAll(attributesOfMetricUserProfile())
                        putAll(attributesOfMetricRollMeterDate())
                        putAll(attributesOfMetricProductInitializationSuccessfully())
                        putAll(attributesOfManualActivationTime())
                    }
                )
            )
        }

    /**
     * Events come out in a fixed order: start, each step in list order, then result, user profile,
     * roll meter date, pooling counter and time. That makes 6 + embedStepMetrics.size events, so 3
     * steps give 9.
     */
    override fun generateFirebaseMetricEvents(): List<MetricEvent> =
        buildList {
            add(MetricEvent(EVENT_NAME_MANUAL_ACTIVATION_START, attributesOfStart()))

            // Each step event is built from the step's own attributes and does not go through
            // createMap.
            addAll(
                embedStepMetrics.map { step ->
                    MetricEvent(EVENT_NAME_MANUAL_ACTIVATION_STEP, step.attributes())
                }
            )

            add(MetricEvent(EVENT_NAME_MANUAL_ACTIVATION_RESULT, attributesOfMetricResult()))
            add(MetricEvent(EVENT_NAME_MANUAL_ACTIVATION_USER_PROFILE, attributesOfMetricUserProfile()))
            add(MetricEvent(EVENT_NAME_MANUAL_ACTIVATION_ROLL_METER_DATE, attributesOfMetricRollMeterDate()))
            // This event carries the product initialization flag under the pooling counter event
            // name.
            add(
                MetricEvent(
                    EVENT_NAME_MANUAL_ACTIVATION_POOLING_COUNTER,
                    attributesOfMetricProductInitializationSuccessfully()
                )
            )
            add(MetricEvent(EVENT_NAME_MANUAL_ACTIVATION_TIME, attributesOfManualActivationTime()))
        }

    internal fun attributesOfStart(): Map<String, Any?> =
        createMap(
            "MANUAL_ACTIVATION_APPLICATION_CODE" to applicationCode,
            "MANUAL_ACTIVATION_TERMINAL_SERIAL_NUMBER" to serialNumber,
            "Time" to timeMetricStart
        )

    internal fun attributesOfMetricResult(): Map<String, Any?> =
        createMap(
            "Time" to timeMetricResult,
            "MANUAL_ACTIVATION_DATE_TIME" to dateTime,
            "MANUAL_ACTIVATION_ERROR_CODE" to errorCode,
            "MANUAL_ACTIVATION_ERROR_MESSAGE" to errorMessage,
            "MANUAL_ACTIVATION_PPS_VERSION" to ppsVersion,
            "MANUAL_ACTIVATION_RESULT" to result
        )

    internal fun attributesOfMetricUserProfile(): Map<String, Any?> =
        createMap("MANUAL_ACTIVATION_USER_PROFILE_SAVED" to userProfileSaved)

    internal fun attributesOfMetricRollMeterDate(): Map<String, Any?> =
        createMap("MANUAL_ACTIVATION_ROLL_METER_DATE_SAVED" to rollMeterDateSaved)

    internal fun attributesOfMetricProductInitializationSuccessfully(): Map<String, Any?> =
        createMap("MANUAL_ACTIVATION_PRODUCT_INIT_SUCCESS" to productInitializationSuccessfully)

    /**
     * Reports both the start and result times under distinct keys, so neither value is lost in the
     * merged New Relic map.
     */
    internal fun attributesOfManualActivationTime(): Map<String, Any?> =
        createMap(
            "MANUAL_ACTIVATION_TIME_METRIC_START" to timeMetricStart,
            "MANUAL_ACTIVATION_TIME_METRIC_RESULT" to timeMetricResult,
            "MANUAL_ACTIVATION_TIME_START_TO_RESULT" to manualActivationTimeStartToResult,
        )

    /**
     * Uses its own idActivation for the "ID_ACTIVATION" key, not the parent's.
     */
    class EmbedStepMetric(
        private val idStepMetric: Long,
        private val idActivation: String,
        private val activationStep: String?,
        private val timeMetricStep: Long?
    ) {
        // Built with mapOf in the listed key order; the result does not depend on the parent
        // record.
        fun attributes(): Map<String, Any?> =
            mapOf(
                "ID_ACTIVATION" to idActivation,
                "MANUAL_ACTIVATION_STEP" to activationStep,
                "Time" to timeMetricStep
            )
    }

    // Every attribute map starts with the activation id.
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> =
        buildMap<String, Any?> {
            put("ID_ACTIVATION", idActivation)
            // A pair keyed "ID_ACTIVATION" would replace the value put just above it, while
            // keeping its first position in the iteration order.
            putAll(pairs)
        }

    /**
     * These event names are the strings the two destinations receive.
     */
    companion object {
        const val EVENT_NAME_MANUAL_ACTIVATION = "MANUAL_ACTIVATION_METRIC"
        const val EVENT_NAME_MANUAL_ACTIVATION_POOLING_COUNTER = "MANUAL_ACTIVATION_POOLING_COUNTER"
        const val EVENT_NAME_MANUAL_ACTIVATION_RESULT = "MANUAL_ACTIVATION_RESULT"
        const val EVENT_NAME_MANUAL_ACTIVATION_ROLL_METER_DATE = "MANUAL_ACTIVATION_ROLL_METER_DATE"
        const val EVENT_NAME_MANUAL_ACTIVATION_START = "MANUAL_ACTIVATION_START"
        const val EVENT_NAME_MANUAL_ACTIVATION_STEP = "MANUAL_ACTIVATION_STEP"
        const val EVENT_NAME_MANUAL_ACTIVATION_TIME = "MANUAL_ACTIVATION_RESULT_TIME"
        const val EVENT_NAME_MANUAL_ACTIVATION_USER_PROFILE = "MANUAL_ACTIVATION_USER_PROFILE"
    }
}

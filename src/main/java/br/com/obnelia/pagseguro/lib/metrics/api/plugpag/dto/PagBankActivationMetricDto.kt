/*
 * Turns one activation record into metric events in two shapes. New Relic gets one event that
 * merges every attribute group, and Firebase gets one event per group plus one per embedded step.
 * Each group map is built by a small helper that goes through createMap, so each group map starts
 * with the activation id. Several groups reuse the keys "ID_ACTIVATION" and "Time", so when groups
 * are merged, the order in which they are added decides which value wins.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

/**
 * Null fields are not dropped. They stay in the maps as keys with null values, because createMap
 * copies the pairs without filtering them.
 */
internal data class PagBankActivationMetricDto(
    override val idMetric: Long,
    val metricType: MetricType?,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,

    // Métricas de tempos
    val metricTime: Long?,
    val idActivation: String,
    // Métricas de eventos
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
    val poolingCounter: Int?,
    val ppsVersion: String?,
    val pagBankActivationTimeStartToResult: Long?,
    val embedStepMetrics: List<EmbedStepMetric>
) : BaseMetricDataDto() {

    // New Relic receives all attributes merged into a single event
    override fun generateNewRelicMetricEvents(): List<MetricEvent> =
        listOf(
            MetricEvent(
                eventName = EVENT_NAME_PAGBANK_ACTIVATION,
                attributes = buildMap {
                    // Both the start map and the result map carry "Time", and putAll overwrites
                    // existing keys, so the result value wins. For example, timeMetricStart=100
                    // and timeMetricResult=250 give Time=250. The start value still survives under
                    // PAGBANK_ACTIVATION_TIME_METRIC_START, which comes from the time group.
                    putAll(attributesOfStart())
                    putAll(attributesOfMetricResult())
                    putAll(attributesOfMetricUserProfile())
                    putAll(attributesOfMetricRollMeterDate())
                    putAll(attributesOfMetricPoolingCounter())
                    putAll(attributesOfPagBankActivationTime())
                }
            )
        )

    override fun generateFirebaseMetricEvents(): List<MetricEvent> =
        buildList {
            // Events are added in flow order: start, then each step in list order, then result and
            // the remaining groups. An empty step list yields six events, and n steps yield six
            // plus n.
            add(MetricEvent(EVENT_NAME_PAGBANK_ACTIVATION_START, attributesOfStart()))
            // Step maps come from each EmbedStepMetric and skip createMap, so their
            // "ID_ACTIVATION" is the step's own idActivation, not this record's.
            addAll(embedStepMetrics.map { MetricEvent(EVENT_NAME_PAGBANK_ACTIVATION_STEP, it.attributes()) })
            add(MetricEvent(EVENT_NAME_PAGBANK_ACTIVATION_RESULT, attributesOfMetricResult()))
            add(MetricEvent(EVENT_NAME_PAGBANK_ACTIVATION_USER_PROFILE, attributesOfMetricUserProfile()))
            add(MetricEvent(EVENT_NAME_PAGBANK_ACTIVATION_ROLL_METER_DATE, attributesOfMetricRollMeterDate()))
            add(MetricEvent(EVENT_NAME_PAGBANK_ACTIVATION_POOLING_COUNTER, attributesOfMetricPoolingCounter()))
            add(MetricEvent(EVENT_NAME_PAGBANK_ACTIVATION_TIME, attributesOfPagBankActivationTime()))
        }

    internal fun attributesOfStart(): Map<String, Any?> =
        createMap(
            Pair("PAGBANK_ACTIVATION_APPLICATION_CODE", applicationCode),
            Pair("PAGBANK_ACT_TERMINAL_SERIAL_NUMBER", serialNumber),
            // Metrics common data
            Pair("Time", timeMetricStart)
        )

    internal fun attributesOfMetricResult(): Map<String, Any?> =
        createMap(
            // Metrics common data
            Pair("Time", timeMetricResult),
            Pair("PAGBANK_ACTIVATION_DATE_TIME", dateTime),
            Pair("PAGBANK_ACTIVATION_ERROR_CODE", errorCode),
            Pair("PAGBANK_ACTIVATION_ERROR_MESSAGE", errorMessage),
            Pair("PAGBANK_ACTIVATION_PPS_VERSION", ppsVersion),
            Pair("PAGBANK_ACTIVATION_RESULT", result)
        )

    internal fun attributesOfMetricUserProfile(): Map<String, Any?> =
        createMap(Pair("PAGBANK_ACTIVATION_USER_PROFILE_SAVED", userProfileSaved))

    internal fun attributesOfMetricRollMeterDate(): Map<String, Any?> =
        createMap(Pair("PAGBANK_ACT_ROLL_METER_DATE_SAVED", rollMeterDateSaved))

    internal fun attributesOfMetricPoolingCounter(): Map<String, Any?> =
        createMap(Pair("PAGBANK_ACT_POLLING_COUNTER", poolingCounter))

    /**
     * The start-to-result duration is reported as passed in; it is not derived here from the two
     * times beside it.
     */
    internal fun attributesOfPagBankActivationTime(): Map<String, Any?> =
        createMap(
            Pair("PAGBANK_ACTIVATION_TIME_METRIC_START", timeMetricStart),
            Pair("PAGBANK_ACTIVATION_TIME_METRIC_RESULT", timeMetricResult),
            Pair("PAGBANK_ACTIVATION_TIME_START_TO_RESULT", pagBankActivationTimeStartToResult)
        )

    // Every attribute map carries the activation id
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> =
        buildMap {
            // The id is put before the pairs, so a pair keyed "ID_ACTIVATION" would replace it.
            // The helpers in this class pass no such key.
            put("ID_ACTIVATION", idActivation)
            putAll(pairs)
        }

    /**
     * These strings serve as event names in both outputs. New Relic uses only
     * EVENT_NAME_PAGBANK_ACTIVATION, and Firebase uses the rest.
     */
    internal companion object {
        const val EVENT_NAME_PAGBANK_ACTIVATION = "PAGBANK_ACTIVATION_METRIC"
        const val EVENT_NAME_PAGBANK_ACTIVATION_POOLING_COUNTER = "PAGBANK_ACTIVATION_POOLING_COUNTER"
        const val EVENT_NAME_PAGBANK_ACTIVATION_RESULT = "PAGBANK_ACTIVATION_RESULT"
        const val EVENT_NAME_PAGBANK_ACTIVATION_ROLL_METER_DATE = "PAGBANK_ACTIVATION_ROLL_METER_DATE"
        const val EVENT_NAME_PAGBANK_ACTIVATION_START = "PAGBANK_ACTIVATION_START"
        const val EVENT_NAME_PAGBANK_ACTIVATION_STEP = "PAGBANK_ACTIVATION_STEP"
        const val EVENT_NAME_PAGBANK_ACTIVATION_TIME = "PAGBANK_ACTIVATION_RESULT_TIME"
        const val EVENT_NAME_PAGBANK_ACTIVATION_USER_PROFILE = "PAGBANK_ACTIVATION_USER_PROFILE"
    }

    /**
     * Holds one step of the activation. Its map reuses the "ID_ACTIVATION" and "Time" keys that
     * the group maps use.
     */
    internal class EmbedStepMetric(
        private val idStepMetric: Long,
        private val idActivation: String,
        private val activationStep: String?,
        private val timeMetricStep: Long?
    ) {

        /**
         * mapOf accepts null values, so a missing step name or time is sent as a null entry.
         */
        fun attributes(): Map<String, Any?> = mapOf(
            "ID_ACTIVATION" to idActivation,
            "PAGBANK_ACTIVATION_STEP" to activationStep,
            "Time" to timeMetricStep
        )
    }
}

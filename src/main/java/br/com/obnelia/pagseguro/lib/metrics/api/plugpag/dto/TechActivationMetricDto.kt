/*
 * Turns one technician activation record into metric events for two sinks: a single merged event
 * for New Relic and a sequence of separate events for Firebase. Both paths read from the same
 * attribute builders. Each builder except the step one goes through createMap, so every map begins
 * with the activation id. The Firebase list keeps a fixed order: start, one event per embedded
 * step, result, user profile, roll meter date, pooling counter and time.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

/**
 * Null fields are not dropped; they reach the attribute maps as null values. metricType,
 * metricTime and idMetric are not read by any builder here.
 */
data class TechActivationMetricDto(
    override val idMetric : Long,
    val metricType : MetricType?,
    override val sendToNewRelic : Boolean,
    override val sendToFirebase : Boolean,
    val metricTime : Long?,
    val idTechActivation : String,

    val applicationCode : String?,
    val serialNumber : String?,
    val timeMetricStart: Long?,

    val simCard: String?,
    val commType: String?,
    val operatorName: String?,
    val technicianName: String?,
    val serviceOrderNumber: String?,
    val dateTime: String?,
    val result: Int?,
    val errorCode: String?,
    val errorMessage: String?,
    val timeMetricResult: Long?,

    val userProfileSaved: Boolean?,
    val rollMeterDateSaved: Boolean?,
    val poolingCounter : Int?,
    val ppsVersion: String?,
    val techActivationTimeStartToResult: Long?,

    val embedStepMetrics : List<EmbedStepMetric>
) : BaseMetricDataDto() {

    /**
     * These values become the event names on both sinks. EVENT_NAME_TECH_ACTIVATION_TIME holds
     * "TECH_ACTIVATION_RESULT_TIME", not a string matching its constant name.
     */
    companion object {
        const val EVENT_NAME_TECH_ACTIVATION = "TECH_ACTIVATION_METRIC"
        const val EVENT_NAME_TECH_ACTIVATION_START = "TECH_ACTIVATION_START"
        const val EVENT_NAME_TECH_ACTIVATION_STEP = "TECH_ACTIVATION_STEP"
        const val EVENT_NAME_TECH_ACTIVATION_USER_PROFILE = "TECH_ACTIVATION_USER_PROFILE"
        const val EVENT_NAME_TECH_ACTIVATION_ROLL_METER_DATE = "TECH_ACTIVATION_ROLL_METER_DATE"
        const val EVENT_NAME_TECH_ACTIVATION_POOLING_COUNTER = "TECH_ACTIVATION_POOLING_COUNTER"
        const val EVENT_NAME_TECH_ACTIVATION_RESULT = "TECH_ACTIVATION_RESULT"
        const val EVENT_NAME_TECH_ACTIVATION_TIME = "TECH_ACTIVATION_RESULT_TIME"
    }

    /**
     * Later putAll calls overwrite earlier keys. "Time" exists in both the start and result maps,
     * so the merged event keeps timeMetricResult under "Time". For example, start 100 and result
     * 250 give Time=250, and 100 survives only as TECH_ACTIVATION_TIME_METRIC_START. Step metrics
     * are not part of this event.
     */
    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        val allAttributes = buildMap {
            putAll(this@TechActivationMetricDto.attributesOfStart())
            putAll(this@TechActivationMetricDto.attributesOfMetricResult())
            putAll(this@TechActivationMetricDto.attributesOfMetricUserProfile())
            putAll(this@TechActivationMetricDto.attributesOfMetricRollMeterDate())
            putAll(this@TechActivationMetricDto.attributesOfMetricPoolingCounter())
            putAll(this@TechActivationMetricDto.attributesOfTechActivationTime())
        }

        // New Relic always gets exactly one event, whatever the number of steps.
        return buildList {
            add(
                MetricEvent(
                    eventName = EVENT_NAME_TECH_ACTIVATION,
                    attributes = allAttributes
                )
            )
        }
    }

    /**
     * The event count is 6 plus the number of embedded steps. For example, two steps give eight
     * events and an empty list gives six.
     */
    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return buildList {
            add(
                MetricEvent(
                    eventName = EVENT_NAME_TECH_ACTIVATION_START,
                    attributes = this@TechActivationMetricDto.attributesOfStart()
                )
            )

            // Step events keep the order of embedStepMetrics and sit between the start and result
            // events.
            addAll(
                this@TechActivationMetricDto.embedStepMetrics.map { metric ->
                    MetricEvent(
                        eventName = EVENT_NAME_TECH_ACTIVATION_STEP,
                        attributes = metric.attributes()
                    )
                }
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_TECH_ACTIVATION_RESULT,
                    attributes = this@TechActivationMetricDto.attributesOfMetricResult()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_TECH_ACTIVATION_USER_PROFILE,
                    attributes = this@TechActivationMetricDto.attributesOfMetricUserProfile()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_TECH_ACTIVATION_ROLL_METER_DATE,
                    attributes = this@TechActivationMetricDto.attributesOfMetricRollMeterDate()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_TECH_ACTIVATION_POOLING_COUNTER,
                    attributes = this@TechActivationMetricDto.attributesOfMetricPoolingCounter()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_TECH_ACTIVATION_TIME,
                    attributes = this@TechActivationMetricDto.attributesOfTechActivationTime()
                )
            )
        }
    }


    // Attributes
    internal fun attributesOfStart(): Map<String, Any?> =
        this.createMap(
            Pair("TECH_ACTIVATION_APPLICATION_CODE", this.applicationCode),
            Pair("TECH_ACTIVATION_TERMINAL_SERIAL_NUMBER", this.serialNumber),
            Pair("Time", this.timeMetricStart),
        )

    /**
     * "Time" here carries timeMetricResult. In the merged New Relic event it replaces the start
     * map's "Time".
     */
    internal fun attributesOfMetricResult(): Map<String, Any?> =
        this.createMap(
            Pair("TECH_ACTIVATION_SIM_CARD", this.simCard),
            Pair("TECH_ACTIVATION_COMM_TYPE", this.commType),
            Pair("TECH_ACTIVATION_OPERATOR_NAME", this.operatorName),
            Pair("TECH_ACTIVATION_TECHNICIAN_NAME", this.technicianName),
            Pair("TECH_ACTIVATION_SERVICE_ORDER_NUMBER", this.serviceOrderNumber),
            Pair("TECH_ACTIVATION_DATE_TIME", this.dateTime),
            Pair("TECH_ACTIVATION_RESULT", this.result),
            Pair("TECH_ACTIVATION_ERROR_CODE", this.errorCode),
            Pair("TECH_ACTIVATION_ERROR_MESSAGE", this.errorMessage),
            Pair("TECH_ACTIVATION_PPS_VERSION", this.ppsVersion),
            Pair("Time", this.timeMetricResult),
        )

    /**
     * The user profile, roll meter and pooling maps each hold only the id and one flag or counter,
     * so each becomes a small event of its own on Firebase.
     */
    internal fun attributesOfMetricUserProfile(): Map<String, Any?> =
        this.createMap(
            Pair("TECH_ACTIVATION_USER_PROFILE_SAVED", this.userProfileSaved)
        )

    internal fun attributesOfMetricRollMeterDate(): Map<String, Any?> =
        this.createMap(
            Pair("TECH_ACTIVATION_ROLL_METER_DATE_SAVED", this.rollMeterDateSaved)
        )

    internal fun attributesOfMetricPoolingCounter(): Map<String, Any?> =
        this.createMap(
            Pair("TECH_ACTIVATION_POLLING_COUNTER", this.poolingCounter)
        )

    /**
     * Start, result and elapsed time are repeated under distinct keys, so they survive the key
     * collisions in the merged New Relic map.
     */
    internal fun attributesOfTechActivationTime(): Map<String, Any?> =
        this.createMap(
            Pair("TECH_ACTIVATION_TIME_METRIC_START", this.timeMetricStart),
            Pair("TECH_ACTIVATION_TIME_METRIC_RESULT", this.timeMetricResult),
            Pair("TECH_ACTIVATION_TIME_START_TO_RESULT", this.techActivationTimeStartToResult),
        )

    // Every attribute map carries the activation id first
    internal fun createMap(vararg pairs : Pair<String, Any?>) : Map<String, Any?> =
        buildMap {
            // buildMap keeps insertion order, so the id is the first key when the map is iterated.
            // A pair passed with key ID_TECH_ACTIVATION would replace it, because putAll runs
            // after.
            put("ID_TECH_ACTIVATION", this@TechActivationMetricDto.idTechActivation)
            putAll(pairs)
        }


    /**
     * Builds its map without createMap, so it carries its own idTechActivation. That id is never
     * checked against the enclosing record's. idStepMetric is never emitted.
     */
    class EmbedStepMetric(
        private val idStepMetric : Long,
        private val idTechActivation : String,
        private val techActivationStep: String?,
        private val timeMetricStep: Long?
    ) {
        /**
         * mapOf keeps insertion order, so the id again comes first, matching the maps from
         * createMap.
         */
        fun attributes() : Map<String, Any?> =
            mapOf(
                Pair("ID_TECH_ACTIVATION", this.idTechActivation),
                Pair("TECH_ACTIVATION_STEP", this.techActivationStep),
                Pair("Time", this.timeMetricStep)
            )

    }
}

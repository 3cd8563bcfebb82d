/*
 * Turns one technician activation print measurement into metric events for two destinations. New
 * Relic gets a single event whose attributes merge the start, result and timing groups. Firebase
 * gets three events, one per group. Each group map is built through createMap, so every event
 * carries the print id, and null fields stay as entries with null values rather than being
 * dropped.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

data class TechActivationPrintMetricDto(
    override val idMetric: Long,
    val metricType: MetricType?,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val metricTime: Long?,
    val idTechActivationPrint: String,
    val serviceOrderNumber: String?,
    val ppsVersion: String?,
    val serialNumber: String?,
    val timeMetricStart: Long?,
    val result: Int?,
    val message: String?,
    val errorCode: String?,
    val step: Int?,
    val timeMetricResult: Long?,
    val techActivationPrintTimeStartToResult: Long?
) : BaseMetricDataDto() {

    companion object {
        const val EVENT_NAME_TECH_ACTIVATION_PRINT = "TECH_ACTIVATION_PRINT_METRIC"
        const val EVENT_NAME_TECH_ACTIVATION_PRINT_START = "TECH_ACTIVATION_PRINT_START"
        const val EVENT_NAME_TECH_ACTIVATION_PRINT_RESULT = "TECH_ACTIVATION_PRINT_RESULT"
        const val EVENT_NAME_TECH_ACTIVATION_PRINT_TIME = "TECH_ACTIVATION_PRINT_TIME"
    }

    /**
     * The three maps are merged in order. The shared ID_TECH_ACTIVATION_PRINT key is overwritten
     * with the same value, and all other keys differ, so nothing is lost. For example,
     * timeMetricStart appears twice, under TECH_ACTIVATION_PRINT_START_TIME and
     * TECH_ACTIVATION_TIME_METRIC_START.
     */
    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        val attributes: MutableMap<String, Any?> = mutableMapOf()

        attributes.putAll(this.attributesOfStart())
        attributes.putAll(this.attributesOfMetricResult())
        attributes.putAll(this.attributesOfTechActivationTime())

        return listOf(MetricEvent(EVENT_NAME_TECH_ACTIVATION_PRINT, attributes))
    }

    /**
     * The list order is fixed as start, result, time, and each event holds only its own group plus
     * the id.
     */
    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return listOf(
            MetricEvent(EVENT_NAME_TECH_ACTIVATION_PRINT_START, this.attributesOfStart()),
            MetricEvent(EVENT_NAME_TECH_ACTIVATION_PRINT_RESULT, this.attributesOfMetricResult()),
            MetricEvent(EVENT_NAME_TECH_ACTIVATION_PRINT_TIME, this.attributesOfTechActivationTime()),
        )
    }

    internal fun attributesOfStart(): Map<String, Any?> {
        return this.createMap(
            "TECH_ACTIVATION_PRINT_SO_NUMBER" to this.serviceOrderNumber,
            "TECH_ACTIVATION_PRINT_PPS_VERSION" to this.ppsVersion,
            "TECH_ACTIVATION_PRINT_SERIAL_NUMBER" to this.serialNumber,
            "TECH_ACTIVATION_PRINT_START_TIME" to this.timeMetricStart,
        )
    }

    internal fun attributesOfMetricResult(): Map<String, Any?> {
        return this.createMap(
            "TECH_ACTIVATION_PRINT_RESULT" to this.result,
            "TECH_ACTIVATION_PRINT_MESSAGE" to this.message,
            "TECH_ACTIVATION_PRINT_ERROR_CODE" to this.errorCode,
            "TECH_ACTIVATION_PRINT_STEP" to this.step,
            "TECH_ACTIVATION_PRINT_RESULT_TIME" to this.timeMetricResult
        )
    }

    /**
     * The start and result times are repeated here beside the span value, which is passed through
     * as given and not computed from them.
     */
    internal fun attributesOfTechActivationTime(): Map<String, Any?> {
        return this.createMap(
            "TECH_ACTIVATION_TIME_METRIC_START" to this.timeMetricStart,
            "TECH_ACTIVATION_TIME_METRIC_RESULT" to this.timeMetricResult,
            "TECH_ACTIVATION_TIME_START_TO_RESULT" to techActivationPrintTimeStartToResult
        )
    }

    // Every attribute map starts with the print id, followed by the given pairs
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        val list = mutableListOf<Pair<String, Any?>>(
            "ID_TECH_ACTIVATION_PRINT" to this.idTechActivationPrint
        )

        // If a caller passed ID_TECH_ACTIVATION_PRINT again, toMap would keep that later value,
        // since a later duplicate key replaces an earlier one.
        list.addAll(pairs)

        // toMap builds an insertion-ordered map, so the id comes first and the pairs follow in
        // argument order.
        return list.toTypedArray().toMap()
    }
}

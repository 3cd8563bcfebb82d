/*
 * Holds one counted row of the daily report and turns it into a single DAILY_REPORT_METRIC event.
 * The tool name picks the destination: it can match at most one of the two constants, so a row
 * goes to New Relic, Firebase or neither. Both generate methods return the same one-event list.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.dto

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.IMetricDto
import br.com.obnelia.pagseguro.lib.metrics.constant.StringConstant.FIREBASE_TOOL_NAME
import br.com.obnelia.pagseguro.lib.metrics.constant.StringConstant.NEW_RELIC_TOOL_NAME
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.model.DeviceInformation

data class DailyReportDto(
    val eventDate: String,
    val eventName: String,
    val toolName: String,
    val numberOfEvents: Long
) : IMetricDto {

    /**
     * The match is exact and case-sensitive, so "newrelic" would leave both flags false.
     */
    override val sendToNewRelic: Boolean = toolName == NEW_RELIC_TOOL_NAME
    override val sendToFirebase: Boolean = toolName == FIREBASE_TOOL_NAME

    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        return generateMetricEvent()
    }

    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return generateMetricEvent()
    }

    internal fun generateMetricEvent(): List<MetricEvent> {
        return buildList {
            add(
                MetricEvent(
                    eventName = EVENT_NAME_DAILY_REPORT,
                    attributes = buildMap {
                        put("REPORT_EVENT_DATE", eventDate)
                        put("REPORT_EVENT_NAME", eventName)
                        // The count is stored as a Long, not converted to a string.
                        put("REPORT_NUMBER_EVENTS", numberOfEvents)
                        // The serial number is read on every call, not stored in the DTO.
                        put("REPORT_SERIAL_NUMBER", DeviceInformation.serialNumber)
                    }
                )
            )
        }
    }

    companion object {
        internal const val EVENT_NAME_DAILY_REPORT = "DAILY_REPORT_METRIC"
    }

}

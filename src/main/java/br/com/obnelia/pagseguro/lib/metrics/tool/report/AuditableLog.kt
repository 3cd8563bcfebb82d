/*
 * Records which tool tracked which event, with eventDate defaulting to the current day in
 * yyyy-MM-dd form when the log is built.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.report

import br.com.obnelia.pagseguro.lib.device.clock.Clock

data class AuditableLog(
    val toolName: String,
    val eventName: String,
    val eventDate: String = Clock.currentDateTime(format = EVENT_DATE_FORMAT)
) {
    companion object {
        const val EVENT_DATE_FORMAT = "yyyy-MM-dd"
    }
}

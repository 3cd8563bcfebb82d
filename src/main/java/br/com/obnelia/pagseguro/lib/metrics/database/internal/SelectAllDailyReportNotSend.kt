/*
 * Carries one daily event count, keyed by date, event name and tool name, with every field
 * non-null.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class SelectAllDailyReportNotSend(
    val eventDate: String,
    val eventName: String,
    val toolName: String,
    val numberOfEvents: Long
) {

    /**
     * Uses the same trimMargin layout, one indented field per line inside brackets.
     */
    override fun toString(): String = """
        |SelectAllDailyReportNotSend [
        |  eventDate: $eventDate
        |  eventName: $eventName
        |  toolName: $toolName
        |  numberOfEvents: $numberOfEvents
        |]
        """.trimMargin()
}

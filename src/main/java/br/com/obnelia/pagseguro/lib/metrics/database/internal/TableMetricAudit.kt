/*
 * Holds one audit row: a numeric id, tool and event names, and the event date kept as text.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableMetricAudit(
    val id: Long,
    val toolName: String,
    val eventName: String,
    val eventDate: String
) {
    override fun toString(): String = """
  |TableMetricAudit [
  |  id: $id
  |  toolName: $toolName
  |  eventName: $eventName
  |  eventDate: $eventDate
  |]
  """.trimMargin()
}

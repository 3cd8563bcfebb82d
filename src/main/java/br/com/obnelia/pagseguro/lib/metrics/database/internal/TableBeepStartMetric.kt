/*
 * Holds the start data of a beep command. Only idBeepCommand is non-null; the other eight fields
 * are nullable, and the generated equals, hashCode and copy use all nine.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableBeepStartMetric(
    val idBeepCommand: String,
    val operationServiceName: String?,
    val terminalServiceCommand: String?,
    val timeMetricStart: Long?,
    val appTerminalServiceVersion: String?,
    val timeBindedService: Long?,
    val appBindedVersion: String?,
    val appBindedName: String?,
    val appWrapperVersion: String?
) {
    /**
     * Prints one field per line under a bracketed header. A property added to the constructor but
     * not listed here is left out of the text.
     */
    override fun toString(): String {
        return """
  |TableBeepStartMetric [
  |  idBeepCommand: $idBeepCommand
  |  operationServiceName: $operationServiceName
  |  terminalServiceCommand: $terminalServiceCommand
  |  timeMetricStart: $timeMetricStart
  |  appTerminalServiceVersion: $appTerminalServiceVersion
  |  timeBindedService: $timeBindedService
  |  appBindedVersion: $appBindedVersion
  |  appBindedName: $appBindedName
  |  appWrapperVersion: $appWrapperVersion
  |]
  """.trimMargin()
    }
}

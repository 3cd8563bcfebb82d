/*
 * Holds one printer command's metric values and turns them into events for two sinks. New Relic
 * gets a single event that merges three attribute groups, while Firebase gets one event per group.
 * Each group is built through createMap, which adds ID_TRANSACTION from idPrinterCommand, so every
 * event carries that identifier. Attribute maps are read when the generate methods are called, so
 * changes to the var printer fields before that call show up in the events.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dto.printer

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

/**
 * The printer outcome fields are var, so they can be filled in after the instance is created; the
 * other fields are fixed at construction.
 */
data class PrinterMetricDto(
    override val idMetric: Long,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val idPrinterCommand: String,
    val operationServiceName: String?,                // TS_OPERATION_SERVICE_NAME
    val terminalServiceCommand: String?,              // TS_COMMAND
    val appTerminalServiceVersion: String?,           // TS_APP_TERMINAL_SERVICE_VERSION
    val timeBindedService: Long?,                     // TS_TIME_SERVICE_BINDED
    val appBindedVersion: String?,                    // AppBindedVersion
    val appBindedName: String?,                       // AppBindedName
    val appWrapperVersion: String?,                   // AppWrapperVersion
    val timeMetricStart: Long?,                       // TS_TIME_METRIC_START
    val timeMetricResult: Long?,                      // TS_TIME_METRIC_RESULT
    val durationCommand: Long?,                       // TS_DURATION_COMMAND
    val operationName: String?,                       // TS_OPERATION_NAME, TS_OPERATION_NAME_COMMAND
    val printerPath: String?,                         // TS_PRINTER_PATH
    var printerResult: Int?,                          // TS_PRINTER_RESULT
    var printerMessage: String?,                      // TS_PRINTER_MESSAGE
    var printerErrorCode: String?,                    // TS_PRINTER_ERROR_CODE
    var printerStep: Int?,                            // TS_PRINTER_STEP
    var fileSize: Long?,                              // TS_FILE_SIZE
    val terminalServiceResult: Int?,                  // TS_METRIC_RESULT
    val errorCode: String?,                           // TS_ERROR_CODE
    val message: String?,                             // TS_MESSAGE
    val hasErrorDeliver: Boolean?,                    // TS_HAS_ERROR_DELIVER
    val busySafeService: Boolean?                     // TERMINAL_BUSY_SAFE_SERVICE
) : BaseMetricDataDto() {

    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        return mutableListOf<MetricEvent>().apply {
            add(
                MetricEvent(
                    eventName = EVENT_NAME_PRINTER_COMMAND,
                    attributes = mutableMapOf<String, Any?>().apply {
                        // Later putAll calls overwrite matching keys. The only key shared across
                        // the groups is ID_TRANSACTION, which holds the same value in each, so the
                        // merge loses no data. The merged map has 24 keys: 1 identifier, 5
                        // default, 3 start and 15 result.
                        putAll(attributesOfDefault())
                        putAll(attributesOfStart())
                        putAll(attributesOfMetricResult())
                    }.toMap()
                )
            )
        }.toList()
    }

    // Each group becomes its own event, and each one repeats ID_TRANSACTION so the three events
    // can be matched to the same command.
    override fun generateFirebaseMetricEvents(): List<MetricEvent> =
        mutableListOf<MetricEvent>().apply {
            add(MetricEvent(EVENT_NAME_PRINTER_DEFAULT, attributesOfDefault()))
            add(MetricEvent(EVENT_NAME_PRINTER_START, attributesOfStart()))
            add(MetricEvent(EVENT_NAME_PRINTER_RESULT, attributesOfMetricResult()))
        }.toList()

    fun attributesOfDefault(): Map<String, Any?> = createMap(
        "TS_TIME_SERVICE_BINDED" to timeBindedService,
        "TS_APP_TERMINAL_SERVICE_VERSION" to appTerminalServiceVersion,
        "AppBindedVersion" to appBindedVersion,
        "AppBindedName" to appBindedName,
        "AppWrapperVersion" to appWrapperVersion
    )

    // ID_TRANSACTION is put first, so a pair with that key would replace it. Among repeated keys
    // the last pair wins. Null values are kept as entries rather than dropped, and toMap returns a
    // read-only copy.
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> =
        mutableMapOf<String, Any?>().apply {
            put("ID_TRANSACTION", idPrinterCommand)
            putAll(pairs)
        }.toMap()

    internal fun attributesOfStart(): Map<String, Any?> = createMap(
        "TS_OPERATION_SERVICE_NAME" to operationServiceName,
        "TS_TIME_METRIC_START" to timeMetricStart,
        "TS_COMMAND" to terminalServiceCommand,
        "TS_COMMAND" to terminalServiceCommand
    )

    // operationName is reported under both TS_OPERATION_NAME and TS_OPERATION_NAME_COMMAND. With
    // the identifier this makes 16 keys.
    internal fun attributesOfMetricResult(): Map<String, Any?> = createMap(
        "TS_OPERATION_NAME" to operationName,
        "TS_TIME_METRIC_RESULT" to timeMetricResult,
        "TS_METRIC_RESULT" to terminalServiceResult,
        "TS_ERROR_CODE" to errorCode,
        "TS_MESSAGE" to message,
        "TS_HAS_ERROR_DELIVER" to hasErrorDeliver,
        "TERMINAL_BUSY_SAFE_SERVICE" to busySafeService,
        "TS_DURATION_COMMAND" to durationCommand,
        "TS_OPERATION_NAME_COMMAND" to operationName,
        "TS_PRINTER_PATH" to printerPath,
        "TS_PRINTER_RESULT" to printerResult,
        "TS_PRINTER_MESSAGE" to printerMessage,
        "TS_PRINTER_ERROR_CODE" to printerErrorCode,
        "TS_PRINTER_STEP" to printerStep,
        "TS_FILE_SIZE" to fileSize
    )

    // These event names tag the merged New Relic event and the three per-group Firebase events.
    companion object {
        const val EVENT_NAME_PRINTER_COMMAND = "PRINTER_COMMAND_METRICS"
        const val EVENT_NAME_PRINTER_DEFAULT = "PRINTER_DEFAULT"
        const val EVENT_NAME_PRINTER_START = "PRINTER_START"
        const val EVENT_NAME_PRINTER_RESULT = "PRINTER_RESULT"
    }
}

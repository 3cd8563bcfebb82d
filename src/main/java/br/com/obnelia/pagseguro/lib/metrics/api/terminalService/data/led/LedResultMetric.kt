/*
 * Records the outcome of an LED operation: optional timeout and LED values plus the inherited
 * result fields, all nullable and null by default.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led

import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.ITerminalServiceResultMetric

/**
 * Built through LedMetric() with no argument, so idLedCommand keeps its default until assigned.
 */
data class LedResultMetric(
    val timeout: Int? = null,
    val led: String? = null,
    override var timeMetricResult: Long? = null,
    override var operationName: String? = null,
    override var result: Int? = null,
    override var errorCode: String? = null,
    override var message: String? = null,
    override var hasErrorDeliver: Boolean? = null,
    override var busySafeService: Boolean? = null,
) : LedMetric(), ITerminalServiceResultMetric {

    /**
     * Always true for this type, whatever the field values.
     */
    override fun shouldClearUniqueIdAfter(): Boolean = true
}

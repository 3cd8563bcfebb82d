/*
 * Records the outcome of a printer operation. It joins printer-specific fields with the
 * terminal-service result fields it overrides. Every field is nullable and defaults to null, so
 * callers set only what they have.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer

import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.ITerminalServiceResultMetric

data class PrinterResultMetric(
    var printerPath: String? = null,
    var printerResult: Int? = null,
    var printerMessage: String? = null,
    var printerErrorCode: String? = null,
    var printerStep: Int? = null,
    var fileSize: Long? = null,
    override var timeMetricResult: Long? = null,
    override var operationName: String? = null,
    override var result: Int? = null,
    override var errorCode: String? = null,
    override var message: String? = null,
    override var hasErrorDeliver: Boolean? = null,
    override var busySafeService: Boolean? = null
) :
    PrinterMetric(), ITerminalServiceResultMetric {
    /**
     * Returns true every time, whereas the start metric returns true for the before-hook instead.
     */
    override fun shouldClearUniqueIdAfter(): Boolean {
        return true
    }
}

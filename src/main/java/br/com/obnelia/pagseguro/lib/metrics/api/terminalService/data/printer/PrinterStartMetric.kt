/*
 * Captures the start of a printer operation, taking its start time from the device clock unless
 * one is passed.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.AppInformationTerminalService

data class PrinterStartMetric(
    val operationServiceName: String?,
    val terminalServiceCommand: String?,
    val timeMetricStart: Long = Clock.currentTimeMillis(),
    val appInformation: AppInformationTerminalService
) : PrinterMetric() {
    /**
     * Returns true every time, mirroring the result metric's after-hook.
     */
    override fun shouldClearUniqueIdBefore(): Boolean {
        return true
    }
}

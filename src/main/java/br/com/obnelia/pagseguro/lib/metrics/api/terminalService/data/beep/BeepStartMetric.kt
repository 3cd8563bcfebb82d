/*
 * Records the start of a beep command, with the operation and command names and app information.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.AppInformationTerminalService

data class BeepStartMetric(
    val operationServiceName: String?,
    val terminalServiceCommand: String?,
    val timeMetricStart: Long = Clock.currentTimeMillis(),
    val appInformation: AppInformationTerminalService
): BeepMetric() {

    /**
     * Always true, so each start metric asks for the unique id to be cleared before it.
     */
    override fun shouldClearUniqueIdBefore(): Boolean = true

}

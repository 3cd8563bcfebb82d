/*
 * Carries the command, service name, app information and start time that make up an LED start
 * metric.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.AppInformationTerminalService

data class LedStartMetric(
    val operationServiceName: String?,
    val terminalServiceCommand: String?,
    val timeMetricStart: Long = Clock.currentTimeMillis(),
    val appInformation: AppInformationTerminalService
) : LedMetric() {

    override fun shouldClearUniqueIdBefore(): Boolean = true
}

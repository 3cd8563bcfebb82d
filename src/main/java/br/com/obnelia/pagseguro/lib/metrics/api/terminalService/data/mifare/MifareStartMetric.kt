package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.AppInformationTerminalService

data class MifareStartMetric(
    val operationServiceName: String?,
    val terminalServiceCommand: String?,
    val timeMetricStart: Long = Clock.currentTimeMillis(),
    val appInformation: AppInformationTerminalService
) : MifareMetric() {

    // A start begins a new Mifare command, so any previous unique id is dropped first
    override fun shouldClearUniqueIdBefore(): Boolean = true
}

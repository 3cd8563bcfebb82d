/*
 * Start metric for PagBank activation; the device serial and start time default at construction.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.model.DeviceInformation

data class PagBankActivationMetricStart(
    val applicationCode: String,
    val serialNumber: String = DeviceInformation.serialNumber,
    val timeMetricStart: Long = Clock.currentTimeMillis()
) : PagBankActivationMetric() {

    /**
     * Answers true to the interface's clear-before query, opting into clearing any earlier unique
     * id.
     */
    override fun shouldClearUniqueIdBefore() = true

}

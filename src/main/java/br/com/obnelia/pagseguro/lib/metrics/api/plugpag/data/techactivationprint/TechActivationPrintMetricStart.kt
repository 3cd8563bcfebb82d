/*
 * Records the start of a tech activation print, filling in the serial number and start time by
 * default.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.model.DeviceInformation

/**
 * idTechActivationPrint sits outside the primary constructor, so equals, hashCode and copy ignore
 * it, and copy gives the default id.
 */
internal data class TechActivationPrintMetricStart(
    val serviceOrderNumber: String,
    val ppsVersion: String,
    val serialNumber: String = DeviceInformation.serialNumber,
    val timeMetricStart: Long = Clock.currentTimeMillis()
) : TechActivationPrintMetric() {
    override fun shouldClearUniqueIdBefore() = true
}

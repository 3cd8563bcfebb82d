/*
 * Start metric holding an application code. Serial number and start time default to
 * DeviceInformation and the clock, read each time an instance is built.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.model.DeviceInformation

/**
 * Metric for the ManualActivation start
 */
data class ManualActivationMetricStart(
    val applicationCode: String,
    val serialNumber: String = DeviceInformation.serialNumber,
    val timeMetricStart: Long = Clock.currentTimeMillis()
) : ManualActivationMetric() {

    /**
     * Returns true, so the unique id is cleared before this start metric.
     */
    override fun shouldClearUniqueIdBefore(): Boolean = true
}

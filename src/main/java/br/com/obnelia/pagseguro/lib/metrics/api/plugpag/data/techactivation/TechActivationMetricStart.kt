/*
 * Opens a technical activation, taking the application code and, by default, the device serial
 * number and start time.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.model.DeviceInformation

data class TechActivationMetricStart(
    val applicationCode: String,
    val serialNumber: String = DeviceInformation.serialNumber,
    val timeMetricStart: Long = Clock.currentTimeMillis()
) : TechActivationMetric() {

    /**
     * Returns true for the before-hook, the counterpart of the after-hook in Result.
     */
    override fun shouldClearUniqueIdBefore(): Boolean = true
}

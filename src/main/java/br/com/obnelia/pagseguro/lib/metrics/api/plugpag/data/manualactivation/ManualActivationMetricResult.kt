/*
 * Result metric holding version, date-time, numeric result and error details. Its timeMetricResult
 * is read from the clock when each instance is built, unless a value is passed in.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock

/**
 * Metric for the ManualActivation result
 */
data class ManualActivationMetricResult(
    val ppsVersion: String = "",
    val dateTime: String,
    val result: Int,
    val errorCode: String,
    val errorMessage: String,
    internal val timeMetricResult: Long = Clock.currentTimeMillis()
) : ManualActivationMetric() {

    /**
     * Returns true, marking this result metric as one after which the unique id is cleared.
     */
    override fun shouldClearUniqueIdAfter(): Boolean = true
}

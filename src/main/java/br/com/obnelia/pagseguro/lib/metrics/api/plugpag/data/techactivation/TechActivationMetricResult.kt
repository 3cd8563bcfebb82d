/*
 * Records the outcome of a technical activation, with device, technician and error details and a
 * timestamp taken when each object is built.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock

data class TechActivationMetricResult(
    val simCard: String,
    val commType: String,
    val operatorName: String,
    val technicianName: String,
    val serviceOrderNumber: String,
    val ppsVersion: String,
    val dateTime: String,
    val result: Int,
    val errorCode: String,
    val errorMessage: String,
    internal val timeMetricResult: Long = Clock.currentTimeMillis()
) : TechActivationMetric() {

    /**
     * Returns true from the after-hook, while Start overrides the before-hook instead.
     */
    override fun shouldClearUniqueIdAfter(): Boolean = true
}

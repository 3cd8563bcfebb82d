/*
 * Records the result, message, error code and step of a tech activation print, with a timestamp
 * taken when it is built.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint

import br.com.obnelia.pagseguro.lib.device.clock.Clock

internal data class TechActivationPrintMetricResult(
    val result: Int,
    val message: String,
    val errorCode: String,
    val step: Int,
    internal val timeMetricResult: Long = Clock.currentTimeMillis()
) : TechActivationPrintMetric() {
    /**
     * Returns true, so the inherited id is flagged to be cleared after this metric; the start
     * metric sets the before flag instead.
     */
    override fun shouldClearUniqueIdAfter() = true
}

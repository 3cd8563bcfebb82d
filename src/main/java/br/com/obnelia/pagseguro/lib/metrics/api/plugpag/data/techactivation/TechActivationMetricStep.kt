/*
 * Metric for one activation step; idStepMetric stays null until assigned, and the timestamp
 * defaults to construction time.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock

data class TechActivationMetricStep(
    val techActivationStep: String,
    internal val timeMetricStep: Long = Clock.currentTimeMillis(),
    internal var idStepMetric: Long? = null
) : TechActivationMetric()

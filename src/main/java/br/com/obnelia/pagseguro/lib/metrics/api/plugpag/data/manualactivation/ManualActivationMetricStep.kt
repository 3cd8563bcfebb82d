package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock

/**
 * Metric for the ManualActivation step
 *
 * @property activationStep Name of the activation step
 */
data class ManualActivationMetricStep(
    val activationStep: String,
    internal val timeMetricStep: Long = Clock.currentTimeMillis(),
    internal var idStepMetric: Long? = null
) : ManualActivationMetric()

/*
 * Metric recording only whether product initialization succeeded, using the inherited default
 * idActivation.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation

data class ManualActivationMetricProductInitialization(
    val productInitializationSuccessfully: Boolean
) : ManualActivationMetric()

package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation

/**
 * Data representation to be saved at internal database
 * inside each row must have the metric event saved to be sent after and other parameters
 */
data class OnboardingActivationMetricData(
    var idActivationCommand: String,
    var idMetric: Long
)

package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.buttons

/**
 * Data representation to be saved at internal database
 * inside each row must have the metric event saved to be sent after and other parameters
 */
data class OnboardingButtonsMetricData(
    var idButtonsCommand: String,
    var idMetric: Long
)

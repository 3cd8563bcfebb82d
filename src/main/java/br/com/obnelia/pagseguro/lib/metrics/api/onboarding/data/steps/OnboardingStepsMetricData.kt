/*
 * Mutable holder pairing a steps-command id with a Long metric id, compared and copied by both.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.steps

data class OnboardingStepsMetricData(
    var idStepsCommand: String,
    var idMetric: Long
)

/*
 * Mutable holder pairing a tutorial-command id with a Long metric id, compared and copied by both.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.tutorial

data class OnboardingTutorialMetricData(
    var idTutorialCommand: String,
    var idMetric: Long
)

/*
 * Tutorial metric recording whether all permissions were granted. The inherited idTutorialCommand
 * is not part of its equality or copy.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.tutorial

import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.AppInformationOnboarding

data class OnboardingTutorialMetricPermissions (
    val allPermissionGranted: Boolean,
    val appInformation: AppInformationOnboarding
) : OnboardingTutorialMetric()

/*
 * A step event with nullable name and type. Its timestamp defaults to the clock reading taken when
 * each instance is built. The inherited idStepsCommand lies outside the constructor, so equals,
 * hashCode and copy ignore it.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.steps

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.AppInformationOnboarding

data class OnboardingStepsMetricEvent (
    val name: String?,
    val type: String?,
    val timeMetric: Long = Clock.currentTimeMillis(),
    val appInformation: AppInformationOnboarding
) : OnboardingStepsMetric()

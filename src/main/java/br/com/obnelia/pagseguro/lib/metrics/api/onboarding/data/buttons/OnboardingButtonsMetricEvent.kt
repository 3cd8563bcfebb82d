package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.buttons

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.AppInformationOnboarding

/**
 * This will be send everytime that one of the device buttons are pressed
 */
data class OnboardingButtonsMetricEvent(
    val name: String?,
    val type: String?,
    val timeMetric: Long = Clock.currentTimeMillis(),
    val appInformation: AppInformationOnboarding
) : OnboardingButtonsMetric()

package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.buttons

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.IOnboardingMetric

/**
 * Base class to represent all events from Buttons process from OnBoarding mechanism
 */
abstract class OnboardingButtonsMetric(
    internal var idButtonsCommand: String = ""
) : IOnboardingMetric,
    IMetricWithUniqueId

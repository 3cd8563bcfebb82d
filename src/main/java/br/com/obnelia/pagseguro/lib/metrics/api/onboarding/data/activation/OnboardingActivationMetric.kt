package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.IOnboardingMetric

/**
 * Base class to represent all metrics from Activation process from onboarding mechanism
 */
abstract class OnboardingActivationMetric(
    internal var idActivationCommand: String = ""
) : IOnboardingMetric,
    IMetricWithUniqueId

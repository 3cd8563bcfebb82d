/*
 * Abstract base for onboarding step metrics, carrying a steps-command id that starts empty and,
 * being an internal var, can be set later only from code in this module.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.steps

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.IOnboardingMetric

abstract class OnboardingStepsMetric(
    internal var idStepsCommand: String = ""
) : IOnboardingMetric, IMetricWithUniqueId

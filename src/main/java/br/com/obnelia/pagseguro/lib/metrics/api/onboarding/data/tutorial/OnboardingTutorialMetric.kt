/*
 * Abstract base for onboarding tutorial metrics, carrying a tutorial-command id that starts empty
 * and, as an internal var, can be assigned later only from code in this module.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.tutorial

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.IOnboardingMetric

abstract class OnboardingTutorialMetric(
    internal var idTutorialCommand: String = ""
) : IOnboardingMetric, IMetricWithUniqueId

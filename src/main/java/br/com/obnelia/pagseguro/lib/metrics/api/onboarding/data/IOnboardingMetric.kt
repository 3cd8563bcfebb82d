package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetric

/**
 * Interface to represent all metrics from OnBoarding mechanism
 */
interface IOnboardingMetric : IMetric

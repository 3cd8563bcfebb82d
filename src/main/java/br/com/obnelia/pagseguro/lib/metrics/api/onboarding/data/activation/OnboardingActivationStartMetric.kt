package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation

import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.AppInformationOnboarding

/**
 * This will be sent at the beginning of the activation process
 */
data class OnboardingActivationStartMetric(
    val code: String?,
    val name: String?,
    val type: String?,
    val appInformation: AppInformationOnboarding
) : OnboardingActivationMetric() {
    override fun shouldClearUniqueIdBefore(): Boolean {
        return true
    }
}

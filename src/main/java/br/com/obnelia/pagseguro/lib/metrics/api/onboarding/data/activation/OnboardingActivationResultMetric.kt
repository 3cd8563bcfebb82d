package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation

/**
 * This event will be sent always in the end of the flow (success or error cases)
 */
data class OnboardingActivationResultMetric(
    val statusResult: String?,
    val errorCode: String?,
    val errorMessage: String?
) : OnboardingActivationMetric() {
    override fun shouldClearUniqueIdAfter(): Boolean {
        return true
    }
}

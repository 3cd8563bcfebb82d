package br.com.obnelia.pagseguro.lib.metrics.api.onboarding

import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dao.OnboardingDao
import kotlin.reflect.KType

/**
 * OnboardingDaoType provides OnboardingDao instance for [OnboardingRepository]
 *
 * @param type [KType] instance with the class information
 */
internal class OnboardingDaoType(type: KType) : FullInjectType<OnboardingDao>(type)

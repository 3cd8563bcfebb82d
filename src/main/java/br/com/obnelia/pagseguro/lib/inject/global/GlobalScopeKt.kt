@file:JvmName("GlobalScopeKt")

package br.com.obnelia.pagseguro.lib.inject.global

import br.com.obnelia.pagseguro.lib.inject.exception.InjectException
import br.com.obnelia.pagseguro.lib.inject.registry.fullType

/**
 * Basic injection mechanism.
 *
 * Can only be used with the types registered directly in the [GlobalScope].
 *
 * For inner scopes use extension functions such as [import].
 *
 * Pay attention if you are using [InjectInitializer]: whatever you retrieve here needs to be initialized.
 */
@Throws(InjectException::class)
inline fun <reified T : Any> inject(): Lazy<T> = lazy { GlobalScope.getInstance<T>(fullType<T>().type) }

@file:JvmName("InjectFactoryKt")

package br.com.obnelia.pagseguro.lib.inject.factory

import br.com.obnelia.pagseguro.lib.inject.exception.InjectException
import br.com.obnelia.pagseguro.lib.inject.registry.fullType

/**
 * Retrieves the instance registered for [T], used inside registration blocks.
 */
@Throws(InjectException::class)
inline fun <reified T : Any> InjectFactory.get(): T = getInstance(fullType<T>().type)

package br.com.obnelia.pagseguro.lib.inject.factory

import br.com.obnelia.pagseguro.lib.inject.exception.InjectException
import kotlin.reflect.KType

/**
 * Gives the instance registered for a type.
 */
interface InjectFactory {
    @Throws(InjectException::class)
    fun <R : Any> getInstance(forType: KType): R
}

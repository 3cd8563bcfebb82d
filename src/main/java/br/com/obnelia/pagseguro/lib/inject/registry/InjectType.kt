package br.com.obnelia.pagseguro.lib.inject.registry

import kotlin.reflect.KType

/**
 * Allows clients to save and later recover types for registration in the dependency container.
 *
 * Particularly used to obtain generic types.
 */
interface InjectType<T : Any> {
    val type: KType
}

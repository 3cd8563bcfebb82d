@file:JvmName("InjectTypeKt")

package br.com.obnelia.pagseguro.lib.inject.registry

import kotlin.reflect.typeOf

/**
 * Creates a [FullInjectType] with [FullInjectType.type] being the type provided as a parameter at creation
 */
inline fun <reified T : Any> fullType(): FullInjectType<T> = object : FullInjectType<T>(typeOf<T>()) {}

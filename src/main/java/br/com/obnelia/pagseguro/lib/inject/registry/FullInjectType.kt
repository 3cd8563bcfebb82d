package br.com.obnelia.pagseguro.lib.inject.registry

import kotlin.reflect.KType

/**
 * Allows instantaneous creation to be used for saving and later recovery of type for registration.
 *
 * Particularly used to obtain generic types.
 */
abstract class FullInjectType<T : Any> protected constructor(override val type: KType) : InjectType<T>

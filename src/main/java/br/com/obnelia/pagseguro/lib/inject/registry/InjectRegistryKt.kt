@file:JvmName("InjectRegistryKt")

package br.com.obnelia.pagseguro.lib.inject.registry

inline fun <reified R : Any> InjectRegistry.singleton(noinline factoryCalledOnce: () -> R)
    = singleton(fullType<R>(), factoryCalledOnce)

/**
 * Will store the already created instance for later reuse.
 */
inline fun <reified R : Any> InjectRegistry.singleton(singletonInstance: R)
    = singleton(fullType<R>(), singletonInstance)

/**
 * The injected type guarantee will be provided newly created instance every recovery.
 */
inline fun <reified R : Any> InjectRegistry.provider(noinline factoryCalledEveryTime: () -> R)
        = provider(fullType<R>(), factoryCalledEveryTime)

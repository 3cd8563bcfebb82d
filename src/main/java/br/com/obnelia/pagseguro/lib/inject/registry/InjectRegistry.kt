/*
 * Declares registration of singletons, built lazily or given prebuilt, and of providers called on
 * every lookup.
 */
package br.com.obnelia.pagseguro.lib.inject.registry

interface InjectRegistry {
    fun <R : Any> singleton(forType: InjectType<R>, factoryCalledOnce: () -> R)
    fun <R : Any> singleton(forType: InjectType<R>, singletonInstance: R)
    fun <R : Any> provider(forType: InjectType<R>, factoryCalledEveryTime: () -> R)
    fun clear()
}

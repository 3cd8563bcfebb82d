/*
 * Maps each registered KType to a factory that getInstance looks up and runs. A singleton
 * registration wraps its factory so the first lookup stores the result in singletonCreations and
 * later lookups return that stored object. A provider factory runs on every lookup.
 */
package br.com.obnelia.pagseguro.lib.inject.global

import br.com.obnelia.pagseguro.lib.inject.exception.InjectException
import br.com.obnelia.pagseguro.lib.inject.registry.InjectType
import br.com.obnelia.pagseguro.lib.inject.scope.InjectScope
import kotlin.reflect.KType

/**
 * Hidden scope to allow internal registrations.
 *
 * This shouldn't be public.
 */
internal object InternalScope : InjectScope {

    internal val factories = HashMap<KType, () -> Any>()

    data class SingletonInstance(val forWhatType: KType)

    internal val singletonCreations = HashMap<SingletonInstance, Any>()

    override fun clear() {
        factories.clear()
        singletonCreations.clear()
    }

    override fun <R : Any> singleton(forType: InjectType<R>, factoryCalledOnce: () -> R) {
        // Re-registering a singleton replaces the factory but not an already cached instance, so
        // the earlier object is still returned until clear runs.
        factories[forType.type] = {
            val key = SingletonInstance(forType.type)
            singletonCreations[key] ?: factoryCalledOnce().also { singletonCreations[key] = it }
        }
    }

    override fun <R : Any> singleton(forType: InjectType<R>, singletonInstance: R) {
        singleton(forType, factoryCalledOnce = { singletonInstance })
    }

    override fun <R : Any> provider(forType: InjectType<R>, factoryCalledEveryTime: () -> R) {
        factories[forType.type] = factoryCalledEveryTime
    }

    @Throws(InjectException::class)
    override fun <R : Any> getInstance(forType: KType): R {
        val factory = factories[forType]
            ?: throw InjectException("No registered instance or factory for type $forType")
        // The cast to R is unchecked, so a mismatched type fails where the caller uses the result.
        return factory() as R
    }
}

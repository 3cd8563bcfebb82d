/*
 * Forwards each registry and factory call unchanged to a wrapped scope, leaving subclasses to
 * override just the calls they change.
 */
package br.com.obnelia.pagseguro.lib.inject.scope

import br.com.obnelia.pagseguro.lib.inject.exception.InjectException
import br.com.obnelia.pagseguro.lib.inject.registry.InjectType
import kotlin.reflect.KType

abstract class InjectScopeDecorator(private val scope: InjectScope) : InjectScope {

    override fun clear() {
        scope.clear()
    }

    @Throws(InjectException::class)
    override fun <R : Any> getInstance(forType: KType): R {
        return scope.getInstance(forType)
    }

    override fun <R : Any> provider(forType: InjectType<R>, factoryCalledEveryTime: () -> R) {
        scope.provider(forType, factoryCalledEveryTime)
    }

    override fun <R : Any> singleton(forType: InjectType<R>, singletonInstance: R) {
        scope.singleton(forType, singletonInstance)
    }

    /**
     * This overload passes the factory lambda itself, not its result, so the wrapped scope decides
     * when it runs.
     */
    override fun <R : Any> singleton(forType: InjectType<R>, factoryCalledOnce: () -> R) {
        scope.singleton(forType, factoryCalledOnce)
    }
}

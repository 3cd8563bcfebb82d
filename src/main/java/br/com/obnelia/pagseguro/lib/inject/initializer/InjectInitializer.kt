package br.com.obnelia.pagseguro.lib.inject.initializer

import android.content.Context
import androidx.startup.Initializer
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.scope.InjectScope

/**
 * Abstraction to make it easy to create an initializer for your dependencies.
 *
 * Important to note that the declared dependencies here will always be created in the
 * [context] provided (which is application level).
 *
 * If you need different [context] to create local resources you may be needing to create a scope
 * yourself.
 */
abstract class InjectInitializer : Initializer<Unit> {

    final override fun create(context: Context) {
        initializeDependencies(GlobalScope)
    }

    final override fun dependencies(): List<Class<out Initializer<*>>> = listOf(InternalInitializer::class.java)

    abstract fun initializeDependencies(scope: InjectScope)
}

/*
 * Runs through androidx.startup when the app starts and registers the application Context as a
 * singleton in GlobalScope. It declares no initializers that must run first.
 */
package br.com.obnelia.pagseguro.lib.inject.initializer

import android.content.Context
import androidx.startup.Initializer
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.singleton
import br.com.obnelia.pagseguro.lib.inject.scope.import

/**
 * Initializer to allow internal registrations.
 *
 * This shouldn't be public.
 */
internal class InternalInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        GlobalScope.import {
            // The application context lives as long as the process, unlike the context passed in.
            singleton<Context>(context.applicationContext)
        }
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}

/*
 * Exercises the injection library end to end. Each test registers factories through an
 * InjectInitializer, resolves them from GlobalScope, and checks sharing, per-call creation or the
 * missing-type error. tearDown empties GlobalScope so one test's registrations never reach the
 * next.
 */
package br.com.obnelia.pagseguro.lib.inject

import br.com.obnelia.pagseguro.lib.inject.exception.InjectException
import br.com.obnelia.pagseguro.lib.inject.factory.get
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.global.inject
import br.com.obnelia.pagseguro.lib.inject.initializer.InjectInitializer
import br.com.obnelia.pagseguro.lib.inject.registry.provider
import br.com.obnelia.pagseguro.lib.inject.registry.singleton
import br.com.obnelia.pagseguro.lib.inject.scope.InjectScope
import br.com.obnelia.pagseguro.lib.inject.scope.import
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InjectScopeTest {

    class Repository(val dao: Dao)
    class Dao

    /**
     * Wraps the registrations in an anonymous InjectInitializer and calls create with the
     * Robolectric application, which is the step that fills GlobalScope.
     */
    private fun initialize(register: InjectScope.() -> Unit) = object : InjectInitializer() {
        override fun initializeDependencies(scope: InjectScope) = scope.import(register)
    }.create(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = GlobalScope.clear()

    @Test
    fun singletonIsCreatedOnceAndSharedByItsDependents() {
        // Counts runs of the Dao factory. Dao is asked for by the Repository factory's get() and
        // again directly, yet it must be built only once.
        var created = 0
        initialize {
            singleton { created++; Dao() }
            singleton { Repository(get()) }
        }

        val repository: Repository by inject()

        assertSame(GlobalScope.get<Dao>(), repository.dao)
        assertSame(repository, GlobalScope.get<Repository>())
        assertEquals(1, created)
    }

    @Test
    fun providerCreatesANewInstanceEveryTime() {
        initialize { provider { Dao() } }

        assertNotSame(GlobalScope.get<Dao>(), GlobalScope.get<Dao>())
    }

    @Test(expected = InjectException::class)
    fun typeNeverRegisteredThrowsInjectException() {
        // Only Dao is registered, as a ready instance, so asking for Repository has nothing to
        // build it from.
        initialize { singleton(Dao()) }

        GlobalScope.get<Repository>()
    }
}

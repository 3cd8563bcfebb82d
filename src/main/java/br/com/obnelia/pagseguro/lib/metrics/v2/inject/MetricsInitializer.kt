/*
 * Registers the metrics library's DAO and repository as singletons in the injection scope. The
 * repository's factory resolves the DAO from the same scope. The DAO wraps a Realm database that
 * stores Metric objects at a fixed schema version.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.inject

import br.com.obnelia.pagseguro.lib.inject.factory.get
import br.com.obnelia.pagseguro.lib.inject.initializer.InjectInitializer
import br.com.obnelia.pagseguro.lib.inject.registry.singleton
import br.com.obnelia.pagseguro.lib.inject.scope.InjectScope
import br.com.obnelia.pagseguro.lib.inject.scope.`import`
import br.com.obnelia.pagseguro.lib.metrics.v2.IRealmDao
import br.com.obnelia.pagseguro.lib.metrics.v2.MetricRepository
import br.com.obnelia.pagseguro.lib.metrics.v2.RealmDao
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

internal class MetricsInitializer : InjectInitializer() {
    @Suppress("UNCHECKED_CAST")
    override fun initializeDependencies(scope: InjectScope) {
        Logger.log("Injecting dependencies of LibMetrics (v2)")
        scope.`import` {
            singleton<IRealmDao> { provideRealmDao() }

            singleton<MetricRepository> {
                MetricRepository.getInstance(get<IRealmDao>())
            }
        }
    }

    /**
     * Builds a Realm configuration limited to the Metric class and opens it synchronously before
     * wrapping it in RealmDao.
     */
    private fun provideRealmDao(): IRealmDao {
        val config = RealmConfiguration.Builder(setOf(Metric::class))
                .schemaVersion(SCHEMA_VERSION)
                .migration({ migrationContext ->
                    val oldVersion = migrationContext.oldRealm.schemaVersion()
                    val newSchema = migrationContext.newRealm.schema()
                    val newVersion = migrationContext.newRealm.schemaVersion()

                    // The migration block only logs when the stored database predates the current
                    // version and rewrites no data.
                    if (oldVersion < SCHEMA_VERSION) {
                        Logger.log("Migrating Realm schema from version $oldVersion to $newVersion. \n newSchema = ${newSchema}")

                    }
                })
                .build()
        val realm = Realm.open(config)

        return RealmDao(realm)
    }

    companion object {
        /**
         * Realm expects this to be raised whenever the Metric model's fields change.
         */
        private const val SCHEMA_VERSION = 2L
    }
}

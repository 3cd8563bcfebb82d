/*
 * Registers the metrics library's database, DAOs and repositories in an injection scope. After
 * logging, initializeDependencies declares one singleton per type inside scope.import. Each DAO is
 * built with get(), which resolves its constructor argument from the same scope. Each repository
 * comes from its class's own getInstance(). provideDatabase builds the EventMetricDatabase
 * registration from a driver factory and an enum column adapter.
 */
package br.com.obnelia.pagseguro.lib.metrics.inject

import br.com.obnelia.pagseguro.lib.inject.factory.get
import br.com.obnelia.pagseguro.lib.inject.initializer.InjectInitializer
import br.com.obnelia.pagseguro.lib.inject.registry.singleton
import br.com.obnelia.pagseguro.lib.inject.scope.InjectScope
import br.com.obnelia.pagseguro.lib.inject.scope.import
import br.com.obnelia.pagseguro.lib.metrics.api.common.dao.MetricDataDao
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.OnboardingRepository
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dao.OnboardingDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.PlugPagRepository
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao.PlugPagDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.PlugPagServiceRepository
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dao.PlugPagServiceDao
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.TerminalServiceRepository
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dao.TerminalServiceDao
import br.com.obnelia.pagseguro.lib.metrics.database.MetricDatabaseDriverFactory
import br.com.obnelia.pagseguro.lib.metrics.database.dao.MetricAuditDao
import br.com.obnelia.pagseguro.lib.metrics.database.dao.ResolvingIncompleteMetricsDao
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TableMetricData
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

import com.squareup.sqldelight.EnumColumnAdapter

/**
 * The metrics registrations happen only when initializeDependencies is called with a scope.
 */
class MetricsInitializer : InjectInitializer() {
    override fun initializeDependencies(scope: InjectScope) {
        Logger.log("Injecting dependencies of LibMetrics")
        scope.import {
            // The database is built by provideDatabase, so the driver and the column adapter are
            // set up in one place.
            singleton<EventMetricDatabase> {
                provideDatabase()
            }
            singleton<MetricAuditDao> {
                // get() takes its type from the DAO constructor's parameter, so that type must
                // have a registration in this scope.
                MetricAuditDao(get())
            }
            singleton<MetricDataDao> {
                MetricDataDao(get())
            }
            singleton<ResolvingIncompleteMetricsDao> {
                ResolvingIncompleteMetricsDao(get())
            }
            singleton<PlugPagServiceDao> {
                PlugPagServiceDao(get())
            }
            singleton<PlugPagServiceRepository> {
                // Repositories are not built from scope dependencies: the registration exposes
                // whatever instance getInstance() returns.
                PlugPagServiceRepository.getInstance()
            }
            singleton<TerminalServiceDao> {
                TerminalServiceDao(get())
            }
            singleton<TerminalServiceRepository> {
                TerminalServiceRepository.getInstance()
            }

            singleton<PlugPagDao> {
                PlugPagDao(get())
            }
            singleton<PlugPagRepository> {
                PlugPagRepository.getInstance()
            }

            singleton<OnboardingDao> {
                OnboardingDao(get())
            }

            singleton<OnboardingRepository> {
                OnboardingRepository.getInstance()
            }
        }
    }

    /**
     * EnumColumnAdapter stores MetricType values by their enum names, so renaming a MetricType
     * constant stops existing rows from decoding. Each call asks MetricDatabaseDriverFactory for a
     * new driver.
     */
    internal fun provideDatabase(): EventMetricDatabase = EventMetricDatabase(
        driver = MetricDatabaseDriverFactory().createDriver(),
        TableMetricDataAdapter = TableMetricData.Adapter(
            EnumColumnAdapter<MetricType>()
        )
    )
}

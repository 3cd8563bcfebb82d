/*
 * Runs the pending-metric cleanup by calling a fixed sequence of resolve methods on the
 * incomplete-metrics DAO, behind a remote-config switch. The DAO comes from the global injection
 * scope the first time it is used, so no lookup happens if the switch is off. The groups run in
 * order: terminal service, then PlugPag, then onboarding. Nothing here catches errors, so an
 * exception from any call skips the remaining calls and reaches the caller.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.resolvingPending

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.database.dao.ResolvingIncompleteMetricsDao
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.remoteconfig.RemoteConfig
import kotlin.reflect.typeOf

object MetricResolver {

    /**
     * Looked up once, on first access; the anonymous FullInjectType subclass supplies the type key
     * to GlobalScope.getInstance.
     */
    private val resolvingIncompleteMetricsDao: ResolvingIncompleteMetricsDao by lazy {
        val inject = object : FullInjectType<ResolvingIncompleteMetricsDao>(typeOf<ResolvingIncompleteMetricsDao>()) {}
        GlobalScope.getInstance(inject.type)
    }

    fun resolvingAllIncompleteMetrics() {
        Logger.log("Starting a Resolving incomplete metrics.")

        // Returns before any DAO access, so with workers disabled the lazy DAO lookup never runs.
        if (!RemoteConfig.isWorkersEnabled()) {
            Logger.log("The LibMetrics was disabled. Nothing to do.")
            return
        }

        resolvingIncompleteMetricsTerminalService()
        resolvingIncompleteMetricsPlugPag()
        resolvingIncompleteMetricsOnboarding()

        Logger.log("Finishing Resolving incomplete metrics.")
    }


    private fun resolvingIncompleteMetricsTerminalService() {
        // run makes each call a member call on the DAO, executed in the order written.
        resolvingIncompleteMetricsDao.run {
            resolveIncompleteMifareMetrics()
            resolveIncompleteLedMetrics()
            resolveIncompletePrinterMetrics()
            resolveIncompleteBeepMetrics()
        }
    }

    private fun resolvingIncompleteMetricsPlugPag() {
        resolvingIncompleteMetricsDao.run {
            resolveIncompleteTechActivationMetrics()
            resolveIncompleteTechActivationPrinterMetrics()
            resolveIncompletePagBankActivationMetrics()
            resolveIncompleteManualActivationMetrics()
        }
    }

    private fun resolvingIncompleteMetricsOnboarding() {
        resolvingIncompleteMetricsDao.run {
            resolveIncompleteOnboardingActivationMetrics()
        }
    }
}

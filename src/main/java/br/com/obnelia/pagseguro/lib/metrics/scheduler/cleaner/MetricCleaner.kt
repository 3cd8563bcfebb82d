/*
 * Deletes stored metric rows in one pass: first the common store's removeAllSent, then the
 * incomplete-metric removals on the terminal, plug and onboarding DAOs. Each DAO is resolved
 * lazily from the global injection scope on its first use. The calls run one after another on the
 * caller's thread, and an exception from any DAO stops the removals that follow it.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.cleaner

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.api.common.dao.MetricDataDao
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dao.OnboardingDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao.PlugPagDao
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dao.TerminalServiceDao
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.remoteconfig.RemoteConfig
import kotlin.reflect.typeOf

/**
 * Removes sent metrics and incomplete metrics.
 */
object MetricCleaner {

    private val metricDataDao: MetricDataDao by lazy {
        // The anonymous FullInjectType subclass passes the full Kotlin type to the lookup. Because
        // the result is cast, a missing or differently typed registration throws on first access.
        GlobalScope.getInstance(object : FullInjectType<MetricDataDao>(typeOf<MetricDataDao>()) {}.type) as MetricDataDao
    }
    private val terminalServiceDao: TerminalServiceDao by lazy {
        GlobalScope.getInstance(object : FullInjectType<TerminalServiceDao>(typeOf<TerminalServiceDao>()) {}.type) as TerminalServiceDao
    }
    private val plugPagDao: PlugPagDao by lazy {
        GlobalScope.getInstance(object : FullInjectType<PlugPagDao>(typeOf<PlugPagDao>()) {}.type) as PlugPagDao
    }
    private val onboardingDao: OnboardingDao by lazy {
        GlobalScope.getInstance(object : FullInjectType<OnboardingDao>(typeOf<OnboardingDao>()) {}.type) as OnboardingDao
    }

    /**
     * Removes sent metrics and incomplete metrics, unless the workers are disabled.
     */
    fun removeAllSent() {
        Logger.log("Starting MetricCleaner.")
        // This is checked before any DAO is touched, so when workers are disabled no DAO is
        // resolved and the method returns normally.
        if (!RemoteConfig.isWorkersEnabled()) {
            Logger.log("The LibMetrics was disabled. Nothing to do.")
            return
        }

        // common
        metricDataDao.removeAllSent()

        // terminal
        terminalServiceDao.removeMifareIncompleteMetrics()
        terminalServiceDao.removePrinterIncompleteMetrics()
        terminalServiceDao.removeLedIncompleteMetrics()
        terminalServiceDao.removeBeepIncompleteMetrics()

        // plug
        plugPagDao.removeManualActivationIncompleteMetrics()
        plugPagDao.removePagBankActivationIncompleteMetrics()
        plugPagDao.removeTechActivationIncompleteMetrics()
        plugPagDao.removeTechActivationPrinterIncompleteMetrics()

        // onboarding
        onboardingDao.removeActivationIncompleteMetrics()

        // Logged only when every removal above returned without throwing.
        Logger.log("Finishing MetricCleaner.")
    }
}

/*
 * Collects every metric not yet marked as sent from four DAOs and passes each list to dispatch
 * together with one shared MetricUpdateCallback. send is the only public entry point. It checks
 * RemoteConfig first and returns early when workers are disabled. Otherwise it runs the service,
 * terminal, PlugPag and onboarding groups in a fixed order. The DAOs and the callback are lazy, so
 * a disabled run never resolves anything from GlobalScope. An exception from any query or dispatch
 * leaves send at once, and the later groups are skipped for that run.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.sender

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dao.OnboardingDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao.PlugPagDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dao.PlugPagServiceDao
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dao.TerminalServiceDao
import br.com.obnelia.pagseguro.lib.metrics.extension.dispatch
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.remoteconfig.RemoteConfig
import kotlin.reflect.typeOf

object MetricSender {
    /**
     * A single callback instance is reused by every dispatch call in every group. It is created
     * the first time a group is dispatched.
     */
    private val callback by lazy { MetricUpdateCallback() }

    // DAOs are resolved lazily from the global injection scope.
    private val plugPagServiceDao: PlugPagServiceDao by lazy {
        // The anonymous FullInjectType subclass carries the full reflected type used for the
        // lookup. The unchecked cast throws if the scope returns anything other than this DAO.
        GlobalScope.getInstance(object : FullInjectType<PlugPagServiceDao>(typeOf<PlugPagServiceDao>()) {}.type) as PlugPagServiceDao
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

    fun send() {
        Logger.log("Starting a MetricSender.")
        // This gate runs before any lazy DAO is touched, so disabling it skips both the injection
        // lookups and all queries.
        if (RemoteConfig.isWorkersEnabled().not()) {
            Logger.log("The LibMetrics was disabled. Nothing to do.")
            return
        }
        // The groups run one after another on the caller's thread, so a failure in an earlier
        // group stops the groups after it.
        sendPlugPagServiceMetric()
        sendTerminalServiceMetric()
        sendPlugPagMetrics()
        sendOnboardingMetric()
        Logger.log("Finishing MetricSender.")
    }

    private fun sendPlugPagServiceMetric() {
        plugPagServiceDao.selectAllPaymentMetricsNotSent().dispatch(callback)
    }

    private fun sendTerminalServiceMetric() {
        // run makes the DAO the receiver, so each query below is called on it directly. Each
        // result is dispatched before the next query runs.
        terminalServiceDao.run {
            selectAllMifareMetricsNotSent().dispatch(callback)
            selectAllBeepMetricsNotSent().dispatch(callback)
            selectAllLedMetricsNotSent().dispatch(callback)
            selectAllPrinterMetricsNotSent().dispatch(callback)
        }
    }

    private fun sendPlugPagMetrics() {
        plugPagDao.run {
            selectAllTechActivationMetricsNotSent().dispatch(callback)
            selectAllTechActivationPrintMetricsNotSent().dispatch(callback)
            selectAllPagBankActivationMetricsNotSent().dispatch(callback)
            selectAllManualActivationMetricsNotSent().dispatch(callback)
        }
    }

    private fun sendOnboardingMetric() {
        onboardingDao.run {
            selectAllActivationMetricsNotSent().dispatch(callback)
            selectAllButtonsMetricsNotSent().dispatch(callback)
            selectAllStepsMetricsNotSent().dispatch(callback)
            selectAllTutorialMetricsNotSent().dispatch(callback)
        }
    }
}

/*
 * Pushes pending metrics out when remote config enables workers. It reads the repository's list of
 * metrics to send and hands it to the dispatch extension, together with a MetricUpdateCallback
 * that writes each result back to the repository.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.sender

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.v2.MetricRepository
import br.com.obnelia.pagseguro.lib.metrics.v2.extension.dispatch
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric
import br.com.obnelia.pagseguro.lib.metrics.v2.remoteconfig.RemoteConfig
import kotlin.reflect.typeOf

object MetricSender {
    /**
     * A single callback instance is shared by every send call.
     */
    private val callback: MetricUpdateCallback by lazy { MetricUpdateCallback() }
    private val metricRepository: MetricRepository by lazy {
        GlobalScope.getInstance(object : FullInjectType<MetricRepository>(typeOf<MetricRepository>()) {}.type) as MetricRepository
    }
    /**
     * Not cached: each access queries the repository again, so every send sees the current list.
     */
    private val metricsToSend: List<Metric>
        get() = metricRepository.getMetricsToSend()
    fun send() {
        Logger.log("send -> Starting a MetricSender (v2).")

        if(RemoteConfig.isWorkersEnabled.not()){
            Logger.log("send -> The LibMetrics (v2) was disabled. Nothing to do.")
            return
        }

        sendMetrics()
        Logger.log("send -> Finishing MetricSender.")
    }
    private fun sendMetrics() {
        // The list is read once here and passed to dispatch unchanged, even when it is empty.
        metricsToSend.dispatch(callback = callback)
    }
}

/*
 * Removes already-sent metrics from the injected repository when remote config enables workers.
 * Otherwise it only logs and returns.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.cleaner

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.v2.MetricRepository
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.remoteconfig.RemoteConfig
import kotlin.reflect.typeOf

object MetricCleaner {

    // Resolved from the global injection scope on first use
    private val repository: MetricRepository by lazy {
        // The anonymous FullInjectType subclass builds the type key for the lookup. The cast
        // throws if the injected instance is not a MetricRepository.
        GlobalScope.getInstance(object : FullInjectType<MetricRepository>(typeOf<MetricRepository>()) {}.type) as MetricRepository
    }

    fun removeAllSent() {
        Logger.log("Starting MetricCleaner.")

        // Checked before the repository is used, so while disabled the lazy lookup never runs.
        if(!RemoteConfig.isWorkersEnabled){
            Logger.log("The LibMetrics was disabled. Nothing to do (v2).")
            return
        }

        repository.removeAllSent()
        Logger.log("Finishing MetricCleaner (v2).")
    }
}

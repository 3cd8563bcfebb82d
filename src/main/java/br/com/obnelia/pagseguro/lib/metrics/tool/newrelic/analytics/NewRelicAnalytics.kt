/*
 * Sends one custom event to New Relic per logEvent call and reports whether it succeeded. The
 * environment is created lazily once per instance, but the connection getter builds a new
 * NewRelicHarvestConnection on every access. logEvent puts the event into fresh harvest data under
 * the LIB_METRICS table, sends it, then logs the payload as JSON.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.analytics

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment.NewRelicEnvironment
import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment.NewRelicEnvironmentFactory
import com.newrelic.agent.android.analytics.AnalyticsEvent
import kotlin.LazyThreadSafetyMode

class NewRelicAnalytics {
    @VisibleForTesting
    internal val env: NewRelicEnvironment by lazy {
        NewRelicEnvironmentFactory.createEnvironment()
    }

    @VisibleForTesting
    internal val connection: NewRelicHarvestConnection
        get() = NewRelicHarvestConnection(env)

    fun logEvent(
        eventName: String, eventAttributes: Bundle
    ): Boolean {
        val harvestData = NewRelicHarvestData(env)
        harvestData.analyticsEvents = arrayListOf<AnalyticsEvent>(
            NewRelicEvent(eventName, EVENT_TABLE, eventAttributes)
        )
        val response = connection.sendData(harvestData)

        val json = harvestData.toJsonString()

        SmartLog.log(json)
        // A missing response counts as a failed send.
        return response?.isOK ?: false
    }

    companion object {
        private const val EVENT_TABLE = "LIB_METRICS"

        /**
         * Racing first callers may each construct one, but all get the same stored instance.
         */
        private val lazyInstance: NewRelicAnalytics by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
            NewRelicAnalytics()
        }

        fun getInstance(): NewRelicAnalytics {
            return lazyInstance
        }
    }
}

/*
 * Posts single custom events to New Relic: logEvent wraps the event in harvest data for the lazily
 * built environment, sends it over a fresh connection and reports whether the response was OK.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic.analytics

import android.os.Bundle
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment.NewRelicEnvironment
import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment.NewRelicEnvironmentFactory
import com.newrelic.agent.android.analytics.AnalyticsEvent

class NewRelicAnalytics {

    internal val env: NewRelicEnvironment by lazy { NewRelicEnvironmentFactory.createEnvironment() }

    /**
     * Each access builds a new connection from env.
     */
    internal val connection: NewRelicHarvestConnection
        get() = NewRelicHarvestConnection(env)

    fun logEvent(eventName: String, eventAttributes: Bundle): Boolean {
        //Monta os dados a serem enviados
        val data = NewRelicHarvestData(env)

        data.analyticsEvents = arrayListOf<AnalyticsEvent>(NewRelicEvent(eventName, EVENT_TABLE, eventAttributes))

        //Envia os dados ao New Relic
        val result = connection.sendData(data)
        SmartLog.log(data.toJsonString())
        SmartLog.log("New Relic result status code: ${result?.statusCode}")

        // A null result counts as failure.
        return result?.isOK ?: false
    }

    companion object {
        private const val EVENT_TABLE = "LIB_METRICS_V2"

        /**
         * PUBLICATION mode may run the constructor more than once under concurrent first access,
         * but every caller gets the same stored instance.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.PUBLICATION) { NewRelicAnalytics() }

        val instance: NewRelicAnalytics
            get() = INSTANCE
    }
}

/*
 * Turns a Metric into a MetricEvent that carries the current network state. It sends the event to
 * New Relic when both remote config and the metric's own flag allow it, then reports the outcome
 * through a callback. Both tools are created lazily on first use. Each send is wrapped so that a
 * thrown error is logged and treated as not sent rather than propagated.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.dispatcher

import br.com.obnelia.pagseguro.lib.device.network.ConnectionType
import br.com.obnelia.pagseguro.lib.device.network.Network
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric
import br.com.obnelia.pagseguro.lib.metrics.v2.model.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.v2.remoteconfig.RemoteConfig
import br.com.obnelia.pagseguro.lib.metrics.v2.tool.IMetricTool
import br.com.obnelia.pagseguro.lib.metrics.v2.tool.firebase.FirebaseMetricToolFactory
import br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic.NewRelicMetricToolFactory

object MetricDispatcher {

    private val newRelicAnalyticTool: IMetricTool by lazy { NewRelicMetricToolFactory.createTool() }
    private val firebaseAnalyticTool: IMetricTool by lazy { FirebaseMetricToolFactory.createTool() }

    /**
     * Called at the end of dispatch whether or not a send happened. sentToNewRelic is true only if
     * New Relic accepted the event, so the caller can record the result.
     */
    interface MetricSendCallback {
        fun onMetricSent(metric: Metric, sentToNewRelic: Boolean)
    }

    fun dispatch(callback: MetricSendCallback, metric: Metric) {
        var sentToNewRelic = false
        Logger.log("Dispatching a metric -> ${metric::class.simpleName} (v2)")
        Logger.log("Remote config metric NewRelic -> ${RemoteConfig.isNewRelicEnabled} (v2)")
        val connectionType = Network.currentConnectionType()
        // The network preference is attached only on a GPRS connection; for any other connection
        // type it is null.
        val networkPreference = Network.currentNetworkPreference().description.takeIf {
            connectionType == ConnectionType.CONNECTION_TYPE_GPRS
        }

        val event = metric.generateMetricEvent(connectionType.name, networkPreference)

        if (RemoteConfig.isNewRelicEnabled && metric.sendToNewRelic) {
            Logger.log("Dispatching to New Relic (v2)")
            sentToNewRelic = dispatchNewRelic(event)
        }

        callback.onMetricSent(metric, sentToNewRelic)
    }

    internal fun dispatchFirebase(event: MetricEvent): Boolean {
        // getOrDefault(false) turns an exception into false, so callers see the same result as for
        // a refused send.
        return runCatching { firebaseAnalyticTool.sendMetricEvent(event) }.onFailure {
            Logger.log("Firebase metric sent error", throwable = it)
        }.getOrDefault(false)
    }

    internal fun dispatchNewRelic(event: MetricEvent): Boolean {
        return runCatching {
            newRelicAnalyticTool.sendMetricEvent(event)
        }.onFailure {
            Logger.log("New Relic metric sent error - Event: ${event.eventName}", throwable = it)
        }.getOrDefault(false)
    }
}

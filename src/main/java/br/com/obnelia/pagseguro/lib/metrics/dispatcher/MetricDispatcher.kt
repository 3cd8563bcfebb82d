/*
 * Sends a metric to New Relic, Firebase, both or neither, depending on the remote config switches
 * and the metric's own flags. dispatch checks New Relic first and then Firebase, each on its own.
 * Each path builds that backend's events from the metric, sends them through a lazily created tool
 * wrapped in AuditableMetricTool, and then notifies the matching callback method. Any exception
 * inside a path is dropped by runCatching.
 */
package br.com.obnelia.pagseguro.lib.metrics.dispatcher

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.IMetricDto
import br.com.obnelia.pagseguro.lib.metrics.extension.notifyCallback
import br.com.obnelia.pagseguro.lib.metrics.extension.sendByTool
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.remoteconfig.RemoteConfig
import br.com.obnelia.pagseguro.lib.metrics.tool.IMetricTool
import br.com.obnelia.pagseguro.lib.metrics.tool.firebase.FirebaseMetricToolFactory
import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.NewRelicMetricToolFactory
import br.com.obnelia.pagseguro.lib.metrics.tool.report.AuditableMetricTool

object MetricDispatcher {

    /**
     * The factory runs only on the first New Relic dispatch. A default `by lazy` is synchronized,
     * so concurrent first calls create one tool.
     */
    private val newRelicAnalyticTool: IMetricTool by lazy {
        AuditableMetricTool(NewRelicMetricToolFactory.createTool())
    }

    private val firebaseAnalyticTool: IMetricTool by lazy {
        AuditableMetricTool(FirebaseMetricToolFactory.createTool())
    }

    interface MetricSendCallback<MetricType : IMetricDto> {
        fun onMetricSendToNewRelic(metric: MetricType)
        fun onMetricSendToFirebase(metric: MetricType)
    }

    fun <MetricType : IMetricDto> dispatch(
        callback: MetricSendCallback<MetricType>,
        metric: MetricType
    ) {
        Logger.log("Dispatching a metric -> ${metric::class.simpleName}")
        Logger.log("Remote config metric NewRelic -> ${RemoteConfig.isNewRelicEnabled()}")
        Logger.log("Remote config metric Firebase -> ${RemoteConfig.isFirebaseEnabled()}")
        // Both checks must pass: with the remote switch on but metric.sendToNewRelic false,
        // nothing goes to New Relic. This check does not affect the Firebase check below.
        if (RemoteConfig.isNewRelicEnabled() && metric.sendToNewRelic) {
            Logger.log("Dispatching to New Relic")
            dispatchNewRelic(metric, callback)
        }
        if (RemoteConfig.isFirebaseEnabled() && metric.sendToFirebase) {
            Logger.log("Dispatching to Firebase")
            dispatchFirebase(metric, callback)
        }
    }

    internal fun <MetricType : IMetricDto> dispatchFirebase(
        metric: MetricType,
        callback: MetricSendCallback<MetricType>
    ) {
        // runCatching throws away its result, so a failure in building events, initializing the
        // lazy tool, sending or the callback ends this path silently without a log entry.
        runCatching {
            metric.generateFirebaseMetricEvents()
                .sendByTool(firebaseAnalyticTool::sendMetricEvent)
                .notifyCallback(metric, callback::onMetricSendToFirebase)
        }
    }

    internal fun <MetricType : IMetricDto> dispatchNewRelic(
        metric: MetricType,
        callback: MetricSendCallback<MetricType>
    ) {
        // Because failures stop here, an exception on the New Relic path still lets dispatch go on
        // to check and send to Firebase.
        runCatching {
            metric.generateNewRelicMetricEvents()
                .sendByTool(newRelicAnalyticTool::sendMetricEvent)
                .notifyCallback(metric, callback::onMetricSendToNewRelic)
        }
    }

}

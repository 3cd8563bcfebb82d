/*
 * Sends metric events to Firebase Analytics: sendMetricEvent logs an event with at most 25
 * attributes directly, and hands a larger one to splitAndLogMetrics, which sends each attribute
 * group as its own numbered event. Both paths go through setUserIdAndLogEvent, which sets the
 * device serial number as user id and converts the attributes to a Bundle. The Firebase client and
 * the Context it needs are both created lazily, on the first send.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.firebase

import android.content.Context
import br.com.obnelia.pagseguro.lib.inject.factory.InjectFactory
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.v2.extension.splitAttributesBySize
import br.com.obnelia.pagseguro.lib.metrics.v2.extension.toBundle
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.v2.tool.IMetricTool
import br.com.obnelia.pagseguro.lib.model.DeviceInformation
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.typeOf

//Implementação de classe para salvar métricas no Firebase
class AndroidFirebaseMetricTool : IMetricTool {

    //Obtém o Context registrado no escopo global de injeção
    private val context: Context by lazy {
        (GlobalScope as InjectFactory).getInstance(object : FullInjectType<Context>(typeOf<Context>()) {}.type) as Context
    }

    /**
     * First access also resolves context, so the Context must already be registered in GlobalScope
     * by then.
     */
    internal val analytics by lazy { FirebaseAnalytics.getInstance(context) }

    override val toolName = "Firebase"

    companion object {
        //Limitação do firebase, envio de metricas com mais do que 25 atributos retornam error
        private const val MAX_LENGTH_FIREBASE_BUNDLE = 25
    }

    override fun sendMetricEvent(metricEvent: MetricEvent): Boolean {
        // Exactly 25 attributes still go out as one event; 26 or more are split.
        if (metricEvent.attributes.size > MAX_LENGTH_FIREBASE_BUNDLE) {
            Logger.log("The metric exceeds the firebase limit ->" + metricEvent.eventName + " and will be split into multiple parts (v2)")
            splitAndLogMetrics(metricEvent)
        } else {
            setUserIdAndLogEvent(metricEvent.eventName, metricEvent.attributes)
            Logger.log("Firebase log -> $metricEvent (v2)")
        }

        // True is returned on both paths, whatever Firebase does with the event.
        return true
    }

    //Se tivermos mais de 25 atributos, fazemos o seperamento em mais de um retorno de metricas
    fun splitAndLogMetrics(metricEvent: MetricEvent) {
        val metricsList = metricEvent.attributes.splitAttributesBySize(MAX_LENGTH_FIREBASE_BUNDLE)

        metricsList.forEachIndexed { index, metrics ->
            val eventNameWithIndex = metricEvent.eventName + "_${index + 1}"

            setUserIdAndLogEvent(eventNameWithIndex, metrics.toMap())
            Logger.log("Firebase log -> $eventNameWithIndex (v2)")
        }
    }

    fun setUserIdAndLogEvent(eventName: String , attributes: Map<String, Any?>) {
        analytics.setUserId(DeviceInformation.serialNumber)
        analytics.logEvent(eventName, attributes.toBundle())
    }
}

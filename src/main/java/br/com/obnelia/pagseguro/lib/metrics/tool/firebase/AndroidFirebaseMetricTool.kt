/*
 * Sends metric events to Firebase Analytics and refuses any event with more than 25 attributes
 * before anything is logged. The Android context comes lazily from the global injection scope and
 * feeds a lazily created FirebaseAnalytics instance, so neither is touched until the first send.
 * Each call sets the device serial number as the user id, then converts the attributes to a Bundle
 * and logs them.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.firebase

import android.content.Context
import androidx.annotation.VisibleForTesting
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.exception.FirebaseLimitExceedException
import br.com.obnelia.pagseguro.lib.metrics.extensions.toBundle
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.tool.IMetricTool
import br.com.obnelia.pagseguro.lib.model.DeviceInformation
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.typeOf

class AndroidFirebaseMetricTool : IMetricTool {
    private val toolName: String = "Firebase"

    // Resolved from the global injection scope on first use
    private val context: Context by lazy {
        GlobalScope.getInstance(object : FullInjectType<Context>(typeOf<Context>()) {}.type) as Context
    }

    @VisibleForTesting
    internal val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    override fun sendMetricEvent(metricEvent: MetricEvent): Boolean {
        // Exactly 25 attributes still passes, while 26 logs the event name and throws, so nothing
        // reaches Firebase.
        if (metricEvent.attributes.size > MAX_LENGTH_FIREBASE_BUNDLE) {
            Logger.log("The metric exceed the firebase limit ->" + metricEvent.eventName)
            throw FirebaseLimitExceedException()
        }

        analytics.setUserId(DeviceInformation.serialNumber)
        analytics.logEvent(metricEvent.eventName, metricEvent.attributes.toBundle())

        Logger.log("Firebase log -> $metricEvent")

        return true
    }

    override fun getToolName() = toolName

    companion object {
        private const val MAX_LENGTH_FIREBASE_BUNDLE = 25
    }
}

/*
 * Turns a Bundle of attributes into a New Relic custom event, converting each supported value into
 * an AnalyticsAttribute before the superclass constructor receives them.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic.analytics

import android.os.Bundle
import br.com.obnelia.pagseguro.lib.log.SmartLog
import com.newrelic.agent.android.analytics.AnalyticsAttribute
import com.newrelic.agent.android.analytics.CustomEvent

class NewRelicEvent(
        eventName: String,
        eventType: String,
        attributes: Bundle,
) : CustomEvent(eventName, eventType, createAnalyticsAttributes(attributes)) {

    companion object {
        /**
         * Double, Long, Int and Char values are stored as their string form, so 3 becomes "3";
         * Strings and Booleans keep their own types.
         */
        internal fun createAnalyticsAttributes(eventAttributes: Bundle): Set<AnalyticsAttribute> {
            val mapAnalyticsAttribute = HashSet<AnalyticsAttribute>()
            for (key in eventAttributes.keySet()) {
                when (eventAttributes[key]) {
                    is Double -> mapAnalyticsAttribute.add(AnalyticsAttribute(key, eventAttributes.getDouble(key).toString()))
                    is Long -> mapAnalyticsAttribute.add(AnalyticsAttribute(key, eventAttributes.getLong(key).toString()))
                    is Int -> mapAnalyticsAttribute.add(AnalyticsAttribute(key, eventAttributes.getInt(key).toString()))
                    is Char -> mapAnalyticsAttribute.add(AnalyticsAttribute(key, eventAttributes.getChar(key).toString()))
                    is String -> mapAnalyticsAttribute.add(AnalyticsAttribute(key, eventAttributes.getString(key)))
                    is Boolean -> mapAnalyticsAttribute.add(AnalyticsAttribute(key, eventAttributes.getBoolean(key)))
                    else -> {
                        // Any other value type, such as Float, arrays or null, is only logged here
                        // and left out of the event.
                        SmartLog.log(String.format("NewRelic attribute with value type unknown: Key: %s | Value: %s", key, eventAttributes[key]?.toString()))
                    }
                }
            }

            // An empty Bundle yields an empty set, giving an event with no custom attributes.
            return mapAnalyticsAttribute
        }
    }
}

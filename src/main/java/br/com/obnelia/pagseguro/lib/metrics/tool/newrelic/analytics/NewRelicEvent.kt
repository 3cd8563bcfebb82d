/*
 * Builds a New Relic custom event whose attributes come from an Android Bundle.
 * createAnalyticsAttributes runs inside the superclass constructor call and checks each key's
 * runtime value type to turn it into an AnalyticsAttribute. Numbers and chars become strings,
 * strings pass through unchanged and booleans keep a boolean value.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.analytics

import android.os.Bundle
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.metrics.extensions.getValueCharToString
import br.com.obnelia.pagseguro.lib.metrics.extensions.getValueDouble
import br.com.obnelia.pagseguro.lib.metrics.extensions.getValueInt
import br.com.obnelia.pagseguro.lib.metrics.extensions.getValueLong
import com.newrelic.agent.android.analytics.AnalyticsAttribute
import com.newrelic.agent.android.analytics.CustomEvent

internal class NewRelicEvent(eventName: String, eventType: String, attributes: Bundle) :
    CustomEvent(
        eventName, eventType, createAnalyticsAttributes(attributes)
    ) {
    companion object {

        /**
         * Returns a HashSet built from every key, so an empty Bundle yields an empty set, and any
         * key whose value matches none of the types is left out.
         */
        internal fun createAnalyticsAttributes(eventAttributes: Bundle): Set<AnalyticsAttribute> {
            val mapAnalyticsAttribute = HashSet<AnalyticsAttribute>()
            // Types are tested in the order Double, Long, Int, Char, String, Boolean; for example,
            // a Long value is read through getValueLong and stored as its toString text.
            eventAttributes.keySet().forEach { key ->
                when (eventAttributes.get(key)) {
                    is Double -> mapAnalyticsAttribute.add(
                        AnalyticsAttribute(
                            key, eventAttributes.getValueDouble(key).toString()
                        )
                    )
                    is Long -> mapAnalyticsAttribute.add(
                        AnalyticsAttribute(
                            key, eventAttributes.getValueLong(key).toString()
                        )
                    )
                    is Int -> mapAnalyticsAttribute.add(
                        AnalyticsAttribute(
                            key, eventAttributes.getValueInt(key).toString()
                        )
                    )
                    is Char -> mapAnalyticsAttribute.add(
                        AnalyticsAttribute(
                            key, eventAttributes.getValueCharToString(key)
                        )
                    )
                    is String -> mapAnalyticsAttribute.add(
                        AnalyticsAttribute(
                            key, eventAttributes.getString(key)
                        )
                    )
                    is Boolean -> mapAnalyticsAttribute.add(
                        AnalyticsAttribute(
                            key, eventAttributes.getBoolean(key)
                        )
                    )
                    else -> {
                        // Null or unsupported values, such as a Float or a nested Bundle, are only
                        // logged with their key and text and are not sent.
                        SmartLog.log(
                            String.format(
                                "NewRelic attribute with value type unknown: Key: %s | Value: %s",
                                key,
                                eventAttributes.get(key)?.toString()
                            )
                        )
                    }
                }
            }
            return mapAnalyticsAttribute
        }
    }
}

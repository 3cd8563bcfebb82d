/*
 * Shared internal strings: an empty value, the default log tag, and the names of the New Relic and
 * Firebase tools.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.constant

internal object StringConstant {

    const val EMPTY: String = ""

    const val DEFAULT_LOG_TAG: String = "LibMetricsV2"

    const val NEW_RELIC_TOOL_NAME: String = "NewRelic"

    const val FIREBASE_TOOL_NAME: String = "Firebase"
}

/*
 * Shared string constants; the two tool names decide where a daily report row is sent.
 */
package br.com.obnelia.pagseguro.lib.metrics.constant

object StringConstant {
    const val DEFAULT_LOG_TAG = "LibMetrics"
    const val EMPTY = ""

    const val FIREBASE_TOOL_NAME = "Firebase"
    const val NEW_RELIC_TOOL_NAME = "NewRelic"
}

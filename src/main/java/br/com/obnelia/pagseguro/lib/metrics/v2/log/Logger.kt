/*
 * Forwards a log message, with an optional throwable, to SmartLog under a tag that defaults to
 * LibMetricsV2.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.log

import br.com.obnelia.pagseguro.lib.log.SmartLog

internal object Logger {
    fun log(message: String, tag: String = "LibMetricsV2", throwable: Throwable? = null) {
        SmartLog.tag(tag)
        throwable?.let { SmartLog.throwable(it) }
        SmartLog.log(message)
    }
}

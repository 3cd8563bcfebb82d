/*
 * Routes library log messages to SmartLog: it sets the tag first, attaches any throwable, then
 * logs the message.
 */
package br.com.obnelia.pagseguro.lib.metrics.log

import br.com.obnelia.pagseguro.lib.log.SmartLog

internal object Logger {
    fun log(message: String, tag: String = "LibMetrics", throwable: Throwable? = null) {
        SmartLog.tag(tag)
        throwable?.let { SmartLog.throwable(it) }
        SmartLog.log(message)
    }
}

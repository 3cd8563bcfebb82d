/*
 * Wraps SmartLog so callers log a message, and optionally a throwable, under a default tag.
 */
package br.com.obnelia.pagseguro.lib.commandbc.log

import br.com.obnelia.pagseguro.lib.log.SmartLog

internal object Logger {

    fun log(tag: String = "LibCommandBC", message: String, throwable: Throwable? = null) {
        val smartLog = SmartLog.tag(tag)
        throwable?.let(smartLog::throwable)
        smartLog.log(message)
    }
}

/*
 * Passes logs to SmartLog: it sets the tag, then hands over any throwable before the message.
 * format calls String.format with the default locale.
 */
package br.com.obnelia.pagseguro.lib.tlv.logger

import br.com.obnelia.pagseguro.lib.log.SmartLog

internal object PlatformLogger {
    fun log(tag: String, message: String, t: Throwable? = null) {
        SmartLog.tag(tag)

        t?.let {
            SmartLog.throwable(it)
        }

        SmartLog.log(message)
    }

    fun format(message: String, vararg args: Any?): String {
        return String.format(message, *args)
    }
}

/*
 * Process-wide logging object whose setters return the object itself for chaining; enabled stores
 * the on/off switch that log later reads.
 */
package br.com.obnelia.pagseguro.lib.log

object SmartLog {
    @JvmStatic
    fun level(level: Int):SmartLog {
        return SmartLog
    }

    @JvmStatic
    fun throwable(throwable: Throwable):SmartLog {
        return SmartLog
    }

    @JvmStatic
    fun tag(tag: String):SmartLog {
        return SmartLog
    }

    @JvmStatic
    fun log(logMessage: String) {
        // Writes to standard output with no trailing newline, showing the switch code, e.g.
        // LogEnabled.LOG_ON prints "LogLevel 1".
        print("LogLevel ${logLevel.value}")
    }

    @JvmStatic
    fun enabled(logLevel: LogEnabled):SmartLog {
        SmartLog.logLevel = logLevel
        return SmartLog
    }


    /**
     * Starts as LOG_ON, so it stays on until enabled(LOG_OFF) is called.
     */
    internal var logLevel: LogEnabled = LogEnabled.LOG_ON
    internal var pagTag: String
    internal var priority: Int
    internal var throwable: Throwable?

    init {
        pagTag = ""
        priority = 0
        throwable = null

        // Runs after the placeholder assignments, leaving pagTag as "SmartLogger" and priority as
        // 3.
        initialize()
    }

    private fun initialize() {
        pagTag = "SmartLogger"
        priority = 3
        throwable = null
    }


}

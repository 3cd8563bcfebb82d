/*
 * Finds the caller's source location for log lines by scanning the current thread's stack. It
 * takes the first frame whose class starts with "br." and whose file is not one of the logging
 * classes, then formats it as "file:line|".
 */
package br.com.obnelia.pagseguro.lib.log.stacktrace

import br.com.obnelia.pagseguro.lib.log.Logger
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.log.extension.getElementError
import br.com.obnelia.pagseguro.lib.log.extension.getFileLineNumberElement

internal object LogThreadTrace {

    @JvmStatic
    internal fun getFileLineNumber(): String {
        // Any exception during the scan, such as a frame with a null fileName, yields an empty
        // string.
        return runCatching {
            getCurrentThreadTrace()
                // First app frame that is not part of the logging classes themselves
                .getElementError { element ->
                    element.className.startsWith("br.") &&
                            !element.fileName.contains(LogThreadTrace::class.simpleName.toString()) &&
                            !element.fileName.contains(SmartLog::class.simpleName.toString()) &&
                            !element.fileName.contains(Logger::class.simpleName.toString())
                }
                .getFileLineNumberElement()
        }.getOrDefault("")
    }

    /**
     * Read fresh on each call, so the frames are those of whoever called getFileLineNumber.
     */
    internal fun getCurrentThreadTrace() = Thread.currentThread().stackTrace
}

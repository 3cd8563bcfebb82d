/*
 * Picks the first stack frame matching a filter and formats it as "fileName:lineNumber|", giving
 * an empty string when none matches.
 */
package br.com.obnelia.pagseguro.lib.log.extension

internal fun Array<StackTraceElement>.getElementError(filter: (StackTraceElement) -> Boolean): StackTraceElement? {
    for (stackTraceElement in this) {
        if (filter(stackTraceElement)) return stackTraceElement
    }
    return null
}

internal fun StackTraceElement?.getFileLineNumberElement() = this?.run {
    "$fileName:$lineNumber|"
} ?: ""

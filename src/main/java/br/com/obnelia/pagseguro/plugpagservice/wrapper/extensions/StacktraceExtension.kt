/*
 * Returns the first stack frame from a class starting with "br." that lies outside LogFunctions.kt
 * and Logger.kt, formatted like "Foo.kt:42|", or an empty string.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

internal fun Array<StackTraceElement>.filterElements(): String {
    try {
        forEach {
            if (it.className.startsWith("br.") &&
                !it.fileName.contains("LogFunctions.kt") &&
                !it.fileName.contains("Logger.kt")
            ) {
                return "${it.fileName}:${it.lineNumber}|"
            }
        }

        return ""
    } catch (ex: Exception) {
        return ""
    }
}

/*
 * Wraps android.util.Log with a default tag and writes null messages as empty strings. Debug
 * output goes through DebugConfig, whose isDebug returns false, so debug messages are never
 * written.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper

import android.util.Log

object Logger {

    private const val TAG = "[Wrapper]"

    fun info(
        message: String?,
        tag: String = TAG
    ) {
        Log.i(tag, message ?: "")
    }

    fun debug(
        message: String?,
        tag: String = TAG
    ) {
        if (DebugConfig.isDebug()) {
            Log.d(tag, message ?: "")
        }
    }

    fun error(
        message: String?,
        throwable: Throwable,
        tag: String = TAG
    ) {
        Log.e(tag, message ?: "", throwable)
    }

    object DebugConfig {
        fun isDebug(): Boolean {
            return false
        }
    }

}

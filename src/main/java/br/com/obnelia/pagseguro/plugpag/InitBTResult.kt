/*
 * Holds an integer result, an error code and a message, and logs them as a multi-line block as
 * soon as an instance is built.
 */
package br.com.obnelia.pagseguro.plugpag

import androidx.annotation.Keep
import br.com.obnelia.pagseguro.lib.log.SmartLog

internal class InitBTResult(
    @Keep
    val result: Int = 0,
    @Keep
    val errorCode: String = "",
    @Keep
    val message: String = ""
) {

    init {
        log()
    }

    fun log() {
        with(StringBuilder()) {
            append("\nInitBTResult {")
            append("\n\tResult: ").append(result)
            append("\n\tErrorCode: ").append(errorCode)
            append("\n\tMessage: ").append(message)
            append("\n}")
            toString()
        }.also {
            SmartLog.log(it)
        }
    }

    companion object {
        /**
         * This block runs once, when the class is first initialized, so the native libraries are
         * loaded before any instance is created or logged.
         */
        init {
            PlugPagLibraryLoader.loadNativeLibraries()
        }
    }

}

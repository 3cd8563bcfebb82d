/*
 * Logging entry point that accepts every argument but discards it, producing no output.
 */
package br.com.obnelia.pagseguro.lib.log

object Logger {
    /**
     * Lets Java call Logger.log statically without going through INSTANCE.
     */
    @JvmStatic
    fun log(
        tag: String = "PagLogger",
        priority: Int = 3,
        throwable: Throwable? = null,
        message: String = ""
    ) {
        // No-op.
    }
}

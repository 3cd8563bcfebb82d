/*
 * A runtime exception that carries an optional error code. The message-and-code constructor puts a
 * non-empty code in front of the text, so message "Timeout" with code "E01" gives the message "E01
 * - Timeout".
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.exception

open class PlugPagException(
    override var message: String?,
    override var cause: Throwable?,
    var errorCode: String = "",
) : RuntimeException(message, cause) {
    constructor() : this(null, null)
    constructor(message: String) : this(message, null)
    constructor(message: String, errorCode: String) : this(
        if (errorCode.isNotEmpty()) {
            "$errorCode - $message"
        } else {
            message
        },
        null,
        errorCode
    )

    constructor(cause: Throwable) : this(null, cause)
}

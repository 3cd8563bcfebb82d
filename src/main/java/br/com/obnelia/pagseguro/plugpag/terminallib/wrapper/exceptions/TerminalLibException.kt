package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.exceptions

class TerminalLibException(message: String?, cause: Throwable?, var errorCode: String = "") : RuntimeException(message, cause) {

    // message and cause are declared as mutable overrides so they can be changed after
    // construction.
    override var message: String? = message
    override var cause: Throwable? = cause   

    @JvmOverloads
    constructor() : this(null, null)

    @JvmOverloads
    constructor(message: String) : this(message, null)

    @JvmOverloads
    constructor(message: String, errorCode: String) : this(message, null, errorCode)

    @JvmOverloads
    constructor(cause: Throwable) : this(null, cause)
}

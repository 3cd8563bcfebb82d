/*
 * Intent extensions that wrap a command into an android.os.Message and add identifying extras and
 * a timestamp to the Intent.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.extensions

import android.content.Intent
import android.os.Message
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.TerminalServiceAppIdentification

internal fun Intent.buildMessage(command: Int): Message {
    // Message.obtain takes a pooled Message with what set to command, arg1 and arg2 set to 0, this
    // Intent as obj, and no target Handler.
    val message = Message.obtain(null, command, 0, 0, this)
    return message
}

internal fun Intent.putAppIdentification(appIdentification: TerminalServiceAppIdentification) {
    // Extra keys are literal strings, so renaming one changes what a reader of this Intent finds.
    putExtra("AppBindedName", appIdentification.name)
    putExtra("AppBindedVersion", appIdentification.version)
    putExtra("AppWrapperVersion", appIdentification.wrapperVersion)
}

internal fun Intent.putCreationIntentTime() {
    // Stored as a Long: wall-clock milliseconds at the moment of the call.
    putExtra("TimeServiceBinded", System.currentTimeMillis())
}

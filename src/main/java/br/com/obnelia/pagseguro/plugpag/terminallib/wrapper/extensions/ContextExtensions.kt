package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.extensions

import android.content.Context
import android.content.Intent
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger

/**
 * Inicia o serviço sem derrubar o app quando o sistema o recusa.
 */
internal fun Context.safeStartService(intent: Intent) {
    try {
        startService(intent)
    } catch (e: Exception) {
        Logger.error("Error starting service ${intent.component}", e)
    }
}

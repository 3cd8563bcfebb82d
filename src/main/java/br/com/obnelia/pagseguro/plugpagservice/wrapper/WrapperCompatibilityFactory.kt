package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.content.Context

/**
 * Escolhe a implementação conforme o aparelho: a TerminalService a partir de uma versão, senão o PlugPagService.
 */
abstract class WrapperCompatibilityFactory<T> {

    abstract fun create(context: Context, appId: PlugPagAppIdentification): T

    fun hasTerminalService(context: Context, minimumVersion: Int): Boolean = runCatching {
        context.packageManager.getPackageInfo(TERMINAL_SERVICE_PACKAGE, 0).versionCode >= minimumVersion
    }.getOrDefault(false)

    @JvmName("contextHasTerminalService")
    fun Context.hasTerminalService(minimumVersion: Int): Boolean = hasTerminalService(this, minimumVersion)

    private companion object {
        const val TERMINAL_SERVICE_PACKAGE = "br.com.obnelia.pagseguro.plugpag.libterminal.appservice"
    }
}

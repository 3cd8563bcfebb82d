/*
 * Builds the IWrapperDeeplink implementation from an Android context and app identification,
 * always as a LauncherDeeplink.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink

import android.content.Context

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.WrapperCompatibilityFactory

object WrapperDeeplinkFactory : WrapperCompatibilityFactory<IWrapperDeeplink>() {

    override fun create(context: Context, appId: PlugPagAppIdentification): IWrapperDeeplink {
        // Each call returns a new instance; this object keeps no cached copy.
        return LauncherDeeplink(context, appId)
    }
}

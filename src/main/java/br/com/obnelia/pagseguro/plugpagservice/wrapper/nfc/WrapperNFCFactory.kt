/*
 * Picks the IWrapperNFC implementation at run time: the legacy PlugPagServiceNFC when
 * shouldUseOldVersion holds, otherwise TerminalServiceNFC.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.nfc

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.AppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.WrapperCompatibilityFactory
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.isSK800

object WrapperNFCFactory : WrapperCompatibilityFactory<IWrapperNFC>() {

    override fun create(context: Context, appId: PlugPagAppIdentification): IWrapperNFC {
        return if (shouldUseOldVersion(context)) {
            PlugPagServiceNFC(context)
        } else {
            // The cast is needed only on this path and throws ClassCastException if appId is not
            // an AppIdentification; the legacy path never casts.
            val terminalAppId = appId as AppIdentification
            TerminalServiceNFC(context, terminalAppId)
        }
    }

    private fun shouldUseOldVersion(context: Context): Boolean {
        // Short-circuits, so when isSK800() is true the terminal service is not checked at all.
        return isSK800() || !context.hasTerminalService(104000000)
    }

}

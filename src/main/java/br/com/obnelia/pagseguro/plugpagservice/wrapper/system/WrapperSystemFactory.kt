/*
 * Builds the system wrapper, always backed by TerminalService. create skips the version check and
 * returns TerminalServiceSystem, which forwards reboot to the inherited TerminalLib.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.system

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.AppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.WrapperCompatibilityFactory
import br.com.obnelia.pagseguro.plugpagservice.wrapper.base.TerminalServiceOperation

object WrapperSystemFactory : WrapperCompatibilityFactory<IWrapperSystem>() {
    /**
     * Accepts PlugPagAppIdentification yet passes it where AppIdentification is expected, so the
     * former is a subtype of the latter.
     */
    override fun create(context: Context, appId: PlugPagAppIdentification): IWrapperSystem =
        TerminalServiceSystem(context, appId)
}

internal class TerminalServiceSystem(context: Context, appId: AppIdentification) :
    TerminalServiceOperation(context, appId), IWrapperSystem {
    override fun reboot() = terminalLib.reboot()
}

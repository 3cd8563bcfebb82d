/*
 * Chooses which IWrapperPrinter to build: a TerminalServicePrinter when the terminal service check
 * passes, and a PlugPagServicePrinter otherwise.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.printer

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.AppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.WrapperCompatibilityFactory

internal object WrapperPrinterFactory : WrapperCompatibilityFactory<IWrapperPrinter>() {

    override fun create(
        context: Context,
        appId: PlugPagAppIdentification
    ): IWrapperPrinter {
        // The value 104000000 is passed to hasTerminalService as given; a false result selects the
        // fallback branch.
        return if (hasTerminalService(context, 104000000)) {
            TerminalServicePrinter(
                context,
                appId as AppIdentification
            )
        } else {
            // The fallback printer is built without the context or appId.
            PlugPagServicePrinter()
        }
    }
}

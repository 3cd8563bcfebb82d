/*
 * Base for TerminalService-backed operations, giving each subclass one TerminalLib built from the
 * caller's app identification.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.base

import android.content.Context
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.TerminalLib
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.TerminalServiceAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.AppIdentification

/**
 * Base das operações feitas pela TerminalService do terminal.
 */
abstract class TerminalServiceOperation(context: Context, appId: AppIdentification) {
    /**
     * Built once at construction from name, version and wrapper version. Subclasses such as
     * TerminalServiceSystem delegate their calls to it.
     */
    protected val terminalLib: TerminalLib =
        TerminalLib(context, TerminalServiceAppIdentification(appId.name, appId.version, appId.wrapperVersion))
}

/*
 * Chooses the user profile source by TerminalService version, and falls back to the PlugPagService
 * when that service is older or absent.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.userprofile

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.AppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagUserDataResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.WrapperCompatibilityFactory
import br.com.obnelia.pagseguro.plugpagservice.wrapper.base.TerminalServiceOperation
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toPlugPagUserDataResult

object WrapperUserProfileFactory : WrapperCompatibilityFactory<IWrapperUserProfile>() {
    /**
     * A versionCode of 104000000 or more picks TerminalService, while 103999999 picks
     * PlugPagService. A missing package also picks PlugPagService, because getPackageInfo throws
     * and runCatching yields false.
     */
    override fun create(context: Context, appId: PlugPagAppIdentification): IWrapperUserProfile =
        if (hasTerminalService(context, 104000000)) TerminalServiceUserProfile(context, appId)
        else PlugPagServiceUserProfile(context, appId)
}

internal class TerminalServiceUserProfile(context: Context, appId: AppIdentification) :
    TerminalServiceOperation(context, appId), IWrapperUserProfile {
    /**
     * Converts the TerminalLib result into the wrapper's PlugPagUserDataResult.
     */
    override fun getUserData(): PlugPagUserDataResult = terminalLib.getUserData().toPlugPagUserDataResult()
}

/*
 * Factory whose create ignores the TerminalService check and always builds the PlugPagService
 * onboarding.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.onboarding

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.WrapperCompatibilityFactory

object WrapperOnBoardingFactory : WrapperCompatibilityFactory<IWrapperOnboarding>() {
    /**
     * hasTerminalService is inherited but not consulted here.
     */
    override fun create(context: Context, appId: PlugPagAppIdentification): IWrapperOnboarding =
        PlugPagServiceOnboarding(context, appId)
}

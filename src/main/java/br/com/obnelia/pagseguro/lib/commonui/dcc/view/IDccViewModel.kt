package br.com.obnelia.pagseguro.lib.commonui.dcc.view

import br.com.obnelia.pagseguro.lib.commonui.dcc.model.DccCurrencyOption

/**
 * View model contract for the DCC currency selection.
 * */
interface IDccViewModel {
    /** Waits for the user to pick a currency option and delivers it to [onResult] */
    fun waitForUserInteraction(onResult: (DccCurrencyOption) -> Unit)

    fun onUserClicked(option: DccCurrencyOption)
}

package br.com.obnelia.pagseguro.lib.commonui.dcc.view

import br.com.obnelia.pagseguro.lib.commonui.dcc.model.DccCurrencyOption

/**
 * Interface that receives the user's clicks on the DCC screens: the continue button
 * on the screen that informs that the card is foreign, and the selection of a
 * currency option.
 * @see [ForeignCardFragment]
 * */
interface IClick {
    fun onOptionSelected(option: DccCurrencyOption)
    fun onContinueClick()
}

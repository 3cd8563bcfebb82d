package br.com.obnelia.pagseguro.plugpag.util

import br.com.obnelia.pagseguro.lib.commonui.qrcode.common.FormatCurrency

/**
 * Formatação de valores monetários (R$) das telas do PlugPag.
 */
object CurrencyUtil {

    @JvmStatic
    fun formatMonetaryValue(value: Double): String = FormatCurrency.formatMonetaryValue(value)
}

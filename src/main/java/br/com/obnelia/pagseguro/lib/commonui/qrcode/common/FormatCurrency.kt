/*
 * Formats a non-negative amount as Brazilian Portuguese currency text. Negative amounts throw
 * NumberFormatException.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.common

import java.text.NumberFormat
import java.util.Locale

object FormatCurrency {
    private const val COUNTRY_BRAZIL = "BR"
    private const val PORTUGUESE_LANGUAGE = "pt"

    @Throws(NumberFormatException::class)
    fun formatMonetaryValue(value: Double): String {
        if (value < 0) throw NumberFormatException("Valor não pode ser negativo")

        val numberFormatCurrencyInstance = NumberFormat.getCurrencyInstance(Locale(PORTUGUESE_LANGUAGE, COUNTRY_BRAZIL))
        numberFormatCurrencyInstance.maximumFractionDigits = 2
        // The currency instance puts a no-break space after the symbol, and this line swaps it for
        // a plain space. For example, 1234.5 becomes "R$ 1.234,50".
        return numberFormatCurrencyInstance.format(value).replace('\u00A0', ' ')
    }
}

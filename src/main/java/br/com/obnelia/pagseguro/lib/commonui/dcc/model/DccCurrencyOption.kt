/*
 * Lists the two currencies a DCC choice can select: foreign or origin.
 */
package br.com.obnelia.pagseguro.lib.commonui.dcc.model

enum class DccCurrencyOption{
    FOREIGN_CURRENCY,
    ORIGIN_CURRENCY
}

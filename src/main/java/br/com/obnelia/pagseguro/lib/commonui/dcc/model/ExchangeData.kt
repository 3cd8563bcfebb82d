/*
 * Holds exchange values as mutable strings that default to empty, plus minorUnits, which defaults
 * to 2.
 */
package br.com.obnelia.pagseguro.lib.commonui.dcc.model

data class ExchangeData(
    var rate: String = "",
    var originLabel: String = "",
    var foreignLabel: String = "",
    var originAmount: String = "",
    var foreignAmount: String = "",
    var markup: String = "",
    var minorUnits: Int = 2
)

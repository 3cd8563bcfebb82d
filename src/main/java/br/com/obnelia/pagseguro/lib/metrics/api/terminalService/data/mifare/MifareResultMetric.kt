/*
 * Result metric for a Mifare terminal command, where every field is nullable and defaults to null,
 * so callers fill in only what applies to the operation.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare

import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.ITerminalServiceResultMetric

/**
 * The superclass is built with no arguments, so idMifareCommand keeps its default until it is set
 * separately; the overridden fields fulfil ITerminalServiceResultMetric, and the card and block
 * fields are specific to Mifare.
 */
data class MifareResultMetric(
    var timeout: Int? = null,
    var cardType: String? = null,
    var cardKeyType: String? = null,
    var removeMode: String? = null,
    var cid: String? = null,
    var srcBlockNumber: String? = null,
    var destBlockNumber: String? = null,
    var blockNumber: String? = null,
    var blockValue: String? = null,
    override var timeMetricResult: Long? = null,
    override var operationName: String? = null,
    override var result: Int? = null,
    override var errorCode: String? = null,
    override var message: String? = null,
    override var hasErrorDeliver: Boolean? = null,
    override var busySafeService: Boolean? = null,
) : MifareMetric(), ITerminalServiceResultMetric {

    // A result ends the Mifare command, so its unique id is released afterwards
    override fun shouldClearUniqueIdAfter(): Boolean = true
}

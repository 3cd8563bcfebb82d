/*
 * Records a beep command's outcome: its timeout, duration and frequency, plus the shared
 * terminal-service result fields, all nullable and defaulting to null. The beep command id
 * inherited from BeepMetric starts empty.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep

import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.ITerminalServiceResultMetric

data class BeepResultMetric(
    val timeout: Int? = null,
    val beepDuration: Int? = null,
    val beepFrequency: String? = null,
    override var timeMetricResult: Long? = null,
    override var operationName: String? = null,
    override var result: Int? = null,
    override var errorCode: String? = null,
    override var message: String? = null,
    override var hasErrorDeliver: Boolean? = null,
    override var busySafeService: Boolean? = null
) : BeepMetric(), ITerminalServiceResultMetric {

    /**
     * Always true, so each result metric asks for its unique id to be cleared after it.
     */
    override fun shouldClearUniqueIdAfter(): Boolean = true
}

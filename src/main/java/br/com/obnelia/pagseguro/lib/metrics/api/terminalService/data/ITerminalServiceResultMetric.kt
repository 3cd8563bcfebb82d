/*
 * Declares the mutable, nullable result fields shared by terminal-service result metrics, and
 * makes every such metric return true from shouldClearUniqueIdAfter.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId

interface ITerminalServiceResultMetric : ITerminalServiceMetric, IMetricWithUniqueId {

    var hasErrorDeliver: Boolean?

    var result: Int?

    var errorCode: String?

    var message: String?

    var operationName: String?

    var busySafeService: Boolean?

    var timeMetricResult: Long?

    override fun shouldClearUniqueIdAfter() = true
}

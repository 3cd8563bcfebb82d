/*
 * Abstract base that gives every Mifare terminal-service metric an internal, mutable command id,
 * which code in this module can assign after construction.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.ITerminalServiceMetric

abstract class MifareMetric(
    internal var idMifareCommand: String = ""
) : ITerminalServiceMetric, IMetricWithUniqueId

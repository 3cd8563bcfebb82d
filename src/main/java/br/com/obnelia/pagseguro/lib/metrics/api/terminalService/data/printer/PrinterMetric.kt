/*
 * Common base for printer metrics, holding a command id that starts empty and only code in this
 * module can read or reassign.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.ITerminalServiceMetric

abstract class PrinterMetric(internal var idPrinterCommand: String = "") : ITerminalServiceMetric,
    IMetricWithUniqueId

/*
 * Shared base for beep start and result metrics, holding a mutable beep command id that defaults
 * to empty.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.ITerminalServiceMetric

abstract class BeepMetric(internal var idBeepCommand: String = "") : ITerminalServiceMetric, IMetricWithUniqueId

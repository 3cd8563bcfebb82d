/*
 * Abstract base shared by LED metric types, carrying a mutable command id visible within the
 * module.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.ITerminalServiceMetric

/**
 * Subclasses take on both metric interfaces through this class.
 */
abstract class LedMetric(internal var idLedCommand: String = "") :
    ITerminalServiceMetric, IMetricWithUniqueId

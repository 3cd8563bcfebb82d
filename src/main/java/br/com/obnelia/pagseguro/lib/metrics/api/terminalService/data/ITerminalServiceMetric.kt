/*
 * Marks terminal-service metrics as IMetric types without adding members.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetric

interface ITerminalServiceMetric : IMetric

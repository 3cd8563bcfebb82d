/*
 * Pairs a printer command id with a numeric metric id.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer

data class PrinterMetricData(var idPrinterCommand: String, var idMetric: Long)

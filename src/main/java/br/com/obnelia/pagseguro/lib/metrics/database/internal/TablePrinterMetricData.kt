/*
 * Pairs a non-null printer command id with a metric id, and toString prints both under a bracketed
 * header.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TablePrinterMetricData(
        val idPrinterCommand: String,
        val idMetric: Long
) {
    override fun toString() = """
        |TablePrinterMetricData [
        |  idPrinterCommand: $idPrinterCommand
        |  idMetric: $idMetric
        |]
        """.trimMargin()

}

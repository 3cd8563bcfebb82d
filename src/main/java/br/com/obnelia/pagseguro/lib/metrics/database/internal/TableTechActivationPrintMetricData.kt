package br.com.obnelia.pagseguro.lib.metrics.database.internal

internal data class TableTechActivationPrintMetricData(
    val idTechActivationPrint: String,
    val idMetric: Long
) {
    override fun toString(): String {
        return """
  |TableTechActivationPrintMetricData [
  |  idTechActivationPrint: $idTechActivationPrint
  |  idMetric: $idMetric
  |]
  """.trimMargin()
    }
}

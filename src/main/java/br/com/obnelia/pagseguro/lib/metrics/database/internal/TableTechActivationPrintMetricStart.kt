/*
 * Immutable start entry for one idTechActivationPrint with serviceOrderNumber, ppsVersion,
 * serialNumber and timeMetricStart, each nullable; data-class equality compares all five fields.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationPrintMetricStart(
    val idTechActivationPrint: String,
    val serviceOrderNumber: String?,
    val ppsVersion: String?,
    val serialNumber: String?,
    val timeMetricStart: Long?
) {
    /**
     * trimMargin drops the blank first and last lines of the literal.
     */
    override fun toString(): String {
        return """
  |TableTechActivationPrintMetricStart [
  |  idTechActivationPrint: $idTechActivationPrint
  |  serviceOrderNumber: $serviceOrderNumber
  |  ppsVersion: $ppsVersion
  |  serialNumber: $serialNumber
  |  timeMetricStart: $timeMetricStart
  |]
  """.trimMargin()
    }
}

/*
 * Records, per activation id, a nullable flag saying whether a roll meter date was saved, printed
 * as a bracketed block.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableManualActivationMetricRollMeterDate(
    val idActivation: String,
    val rollMeterDateSaved: Boolean?,
) {
    override fun toString(): String {
        return """
      |TableManualActivationMetricRollMeterDate [
      |  idActivation: $idActivation
      |  rollMeterDateSaved: $rollMeterDateSaved
      |]
      """.trimMargin()
    }
}

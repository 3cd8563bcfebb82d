/*
 * Records whether a roll meter date was saved for one idTechActivation; a null rollMeterDateSaved
 * is neither true nor false.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationMetricRollMeterDate(
    val idTechActivation: String,
    val rollMeterDateSaved: Boolean?
) {
    override fun toString(): String {
        return """
          |TableTechActivationMetricRollMeterDate [
          |  idTechActivation: $idTechActivation
          |  rollMeterDateSaved: $rollMeterDateSaved
          |]
        """.trimMargin()
    }
}

package br.com.obnelia.pagseguro.lib.metrics.database.internal

internal data class TableManualActivationMetricRollMeterDate(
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

package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation

/**
 * Metric for the ManualActivation rollMeterDate [Boolean] save or not
 */
data class ManualActivationMetricRollMeterDate(
    val rollMeterDateSaved: Boolean
) : ManualActivationMetric()

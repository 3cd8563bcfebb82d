/*
 * Records whether the roll meter date was saved during PagBank activation.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation

data class PagBankActivationMetricRollMeterDate(
    val rollMeterDateSaved: Boolean) : PagBankActivationMetric()

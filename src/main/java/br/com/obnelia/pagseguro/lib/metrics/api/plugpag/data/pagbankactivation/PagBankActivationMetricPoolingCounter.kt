/*
 * Records a polling counter value as a PagBank activation metric.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation

data class PagBankActivationMetricPoolingCounter(
    val poolingCounter: Int) : PagBankActivationMetric()

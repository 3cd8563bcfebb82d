/*
 * Result of a PagBank activation, with error details and a timestamp taken at construction.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock

data class PagBankActivationMetricResult(
    val ppsVersion: String = "",
    val dateTime: String,
    val result: Int,
    val errorCode: String,
    val errorMessage: String,
    internal val timeMetricResult: Long = Clock.currentTimeMillis()
    ) : PagBankActivationMetric() {

    /**
     * Answers true to the interface's clear-after query, opting this result into clearing the
     * unique id.
     */
    override fun shouldClearUniqueIdAfter() = true

}

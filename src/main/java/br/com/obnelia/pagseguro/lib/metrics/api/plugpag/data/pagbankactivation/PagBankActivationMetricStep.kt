/*
 * One named activation step, timestamped on creation; its step metric id stays null until set.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation

import br.com.obnelia.pagseguro.lib.device.clock.Clock

data class PagBankActivationMetricStep(
    val activationStep: String,
    internal val timeMetricStep: Long = Clock.currentTimeMillis(),
    internal var idStepMetric: Long? = null
) : PagBankActivationMetric() {

}

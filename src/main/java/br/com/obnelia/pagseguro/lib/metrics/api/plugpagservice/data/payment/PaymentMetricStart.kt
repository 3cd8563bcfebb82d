/*
 * Captures a starting payment's parameters and app details as a PaymentMetric, stamping
 * timeMetricStart from Clock at construction unless the caller passes a time.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.AppInformation

data class PaymentMetricStart(
    val type: Int,
    val amount: Int,
    val installmentType: Int,
    val installments: Int,
    val userReference: String,
    val printReceipt: Boolean,
    val printerDialogMaxTimeShowPopUp: Int,
    val paymentCarne: Boolean,
    val appName: String,
    val appVersion: String,
    val appInformation: AppInformation,
    val timeMetricStart: Long = Clock.currentTimeMillis()
): PaymentMetric() {
    /**
     * Of these three metric types, only this one overrides this call to answer true.
     */
    override fun shouldClearUniqueIdBefore() = true
}

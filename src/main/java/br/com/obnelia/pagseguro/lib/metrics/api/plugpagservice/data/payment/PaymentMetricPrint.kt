/*
 * Records a payment's printer and establishment result codes and messages, plus receipt options,
 * as a PaymentMetric; timeMetricPrint defaults to the Clock reading taken at construction.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

import br.com.obnelia.pagseguro.lib.device.clock.Clock

data class PaymentMetricPrint(
    val printerResult: Int,
    val printerErrorMessage: String,
    val printerErrorCode: String,
    val resultEstablishment: Int,
    val errorCodeEstablishment: String,
    val errorMessageEstablishment: String,
    val ppPhoneNumber: String,
    val receiptOption: String,
    val prePrinterFailed: Boolean,
    val prePrinterEnabled: Boolean,
    val timeMetricPrint: Long = Clock.currentTimeMillis()
): PaymentMetric()

/*
 * Holds one timed transaction step, keyed by its own numeric id and tied to a payment through
 * idPayment, with the same margin-trimmed multi-line toString.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TablePaymentMetricStep(

    val idStepMetric : Long,
    val idPayment : String,
    val transactionStep : String?,
    val timeMetricStep : Long?
    ){
    override fun toString(): String {
        return """
  |TablePaymentMetricStep [
  |  idStepMetric: $idStepMetric
  |  idPayment: $idPayment
  |  transactionStep: $transactionStep
  |  timeMetricStep: $timeMetricStep
  |]
  """.trimMargin()
    }
}

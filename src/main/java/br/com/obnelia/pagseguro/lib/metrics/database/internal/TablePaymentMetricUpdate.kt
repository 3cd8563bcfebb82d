/*
 * Holds one update event recorded against a payment. It is linked by idPayment and numbered by
 * idUpdateMetric, the only two non-null fields. toString prints one labelled line per property.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TablePaymentMetricUpdate(
        val idUpdateMetric : Long,
        val idPayment : String,
        val action : String?,
        val eventCode : Int?,
        val message : String?,
        val result : Int?,
        val printerStep : Int?,
        val errorCode : String?,
        val errorMessage : String?,
        val timeMetricUpdate : Long?
) {
    /**
     * This uses the same trimMargin layout as the terminal error table, so a null errorCode shows
     * as "errorCode: null".
     */
    override fun toString() = """
        |TablePaymentMetricUpdate [
        |  idUpdateMetric: $idUpdateMetric
        |  idPayment: $idPayment
        |  action: $action
        |  eventCode: $eventCode
        |  message: $message
        |  result: $result
        |  printerStep: $printerStep
        |  errorCode: $errorCode
        |  errorMessage: $errorMessage
        |  timeMetricUpdate: $timeMetricUpdate
        |]
        """.trimMargin()

}

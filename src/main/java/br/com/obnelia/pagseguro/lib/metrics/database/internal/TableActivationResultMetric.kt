/*
 * Holds a required command id with an optional status, error code and error message, and prints
 * them one per line with null shown for missing values.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableActivationResultMetric(
    val idActivationCommand: String,
    val statusResult: String?,
    val errorCode: String?,
    val errorMessage: String?
) {
    override fun toString() = """
        |TableActivationResultMetric [
        |  idActivationCommand: $idActivationCommand
        |  statusResult: $statusResult
        |  errorCode: $errorCode
        |  errorMessage: $errorMessage
        |]
        """.trimMargin()
}

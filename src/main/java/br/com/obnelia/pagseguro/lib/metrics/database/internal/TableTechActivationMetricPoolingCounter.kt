/*
 * Holds a pooling counter for one idTechActivation; because the counter is nullable, null and zero
 * stay distinct and print differently.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationMetricPoolingCounter(
    val idTechActivation: String,
    val poolingCounter: Int?
) {
    override fun toString(): String {
        return """
          |TableTechActivationMetricPoolingCounter [
          |  idTechActivation: $idTechActivation
          |  poolingCounter: $poolingCounter
          |]
        """.trimMargin()
    }
}

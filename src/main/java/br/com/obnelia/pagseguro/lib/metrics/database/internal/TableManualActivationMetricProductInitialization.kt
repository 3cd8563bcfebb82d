/*
 * Links an activation id to a nullable flag telling whether product initialization succeeded, and
 * gives a multi-line toString.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableManualActivationMetricProductInitialization(
    val idActivation: String,
    val productInitializationSuccessfully: Boolean?,
) {
    override fun toString(): String {
        // A null flag is printed as the word null, so unknown and false stay distinct.
        return """
      |TableManualActivationMetricProductInitialization [
      |  idActivation: $idActivation
      |  productInitializationSuccessfully: $productInitializationSuccessfully
      |]
      """.trimMargin()
    }
}

/*
 * Immutable entry holding, for one idTechActivation, a userProfileSaved flag that may be true,
 * false or null.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTechActivationMetricUserProfile(
    val idTechActivation: String,
    val userProfileSaved: Boolean?
) {
    /**
     * Multi-line form, in which a null userProfileSaved prints as "null".
     */
    override fun toString(): String {
        return """
  |TableTechActivationMetricUserProfile [
  |  idTechActivation: $idTechActivation
  |  userProfileSaved: $userProfileSaved
  |]
  """.trimMargin()
    }
}

/*
 * Holds one row per activation id recording whether the user profile was saved; the flag may be
 * null.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableManualActivationMetricUserProfile(
    val idActivation: String,
    val userProfileSaved: Boolean?
) {
    override fun toString(): String = """
  |TableManualActivationMetricUserProfile [
  |  idActivation: $idActivation
  |  userProfileSaved: $userProfileSaved
  |]
  """.trimMargin()
}

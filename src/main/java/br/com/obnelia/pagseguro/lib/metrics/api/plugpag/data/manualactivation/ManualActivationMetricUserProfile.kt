/*
 * Records whether a user profile was saved during manual activation.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation

internal data class ManualActivationMetricUserProfile(
    val userProfileSaved: Boolean
) : ManualActivationMetric()

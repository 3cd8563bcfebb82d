/*
 * Metric flagging whether the user profile was saved.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation

data class TechActivationMetricUserProfile(
    val userProfileSaved: Boolean
) : TechActivationMetric()

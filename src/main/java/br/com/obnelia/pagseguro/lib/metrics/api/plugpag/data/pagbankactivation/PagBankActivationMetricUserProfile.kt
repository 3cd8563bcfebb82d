/*
 * Records whether the user profile was saved during PagBank activation.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation

data class PagBankActivationMetricUserProfile(
    val userProfileSaved: Boolean) : PagBankActivationMetric()

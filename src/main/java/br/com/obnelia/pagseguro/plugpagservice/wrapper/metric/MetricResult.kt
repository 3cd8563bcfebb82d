/*
 * Result fields for the unbind metric. By default the text fields are empty and resultInitialized
 * is true.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.metric

data class MetricResult(
    var result: String = "",
    var errorCode: String = "",
    var errorMessage: String = "",
    var resultInitialized: Boolean = true
)

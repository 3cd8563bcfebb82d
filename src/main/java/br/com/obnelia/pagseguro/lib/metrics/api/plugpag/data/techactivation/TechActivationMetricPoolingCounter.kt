/*
 * Metric holding a pooling counter value; its inherited activation id starts empty.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation

data class TechActivationMetricPoolingCounter(
    val poolingCounter: Int
) : TechActivationMetric()

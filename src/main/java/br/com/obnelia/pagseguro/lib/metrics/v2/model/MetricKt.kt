/*
 * Turns a stored Metric back into a MetricDto by parsing its attribute string with toHashMap.
 */
@file:JvmName("MetricKt")

package br.com.obnelia.pagseguro.lib.metrics.v2.model

import br.com.obnelia.pagseguro.lib.metrics.v2.extension.toHashMap

fun Metric.toMetricDto(): MetricDto {
    return MetricDto(name, attributes.toHashMap())
}

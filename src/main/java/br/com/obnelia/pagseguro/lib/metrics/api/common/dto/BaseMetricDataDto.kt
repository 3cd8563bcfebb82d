package br.com.obnelia.pagseguro.lib.metrics.api.common.dto

/**
 * BaseMetricDataDto is used for all Metrics that needs an idMetric field.
 *
 * See also: [IMetricDto]
 */
abstract class BaseMetricDataDto : IMetricDto {
    abstract val idMetric: Long
}

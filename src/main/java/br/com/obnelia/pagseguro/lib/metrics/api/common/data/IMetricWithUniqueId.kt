package br.com.obnelia.pagseguro.lib.metrics.api.common.data

/**
 * IMetricWithUniqueId interface marks the entity with uniqueId flag
 * Kotlin has only the val keyword for no explicit backing fields, then
 * we use the default false here and don't change each implementation
 */
interface IMetricWithUniqueId : IMetric {
    fun shouldClearUniqueIdBefore(): Boolean = false
    fun shouldClearUniqueIdAfter(): Boolean = false
}

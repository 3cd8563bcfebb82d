/*
 * Contract for metric recording: a suspending call and a non-suspending attempt.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.common

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetric

interface IMetricAPI<T : IMetric> {
    suspend fun recordEvent(metric: T)
    fun tryRecordEvent(metric: T)
}

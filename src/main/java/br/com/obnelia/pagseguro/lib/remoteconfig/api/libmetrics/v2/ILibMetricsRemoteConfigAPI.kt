/*
 * Smaller variant of the metrics settings: it has no Firebase switch and no resolving-pending
 * intervals, and it exposes the intervals as properties.
 */
package br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.v2

interface ILibMetricsRemoteConfigAPI {
    fun isLibEnabled(): Boolean

    fun isWorkersEnabled(): Boolean

    fun isNewRelicSendMetricEnabled(): Boolean

    val repeatIntervalForCleanerInMillis: Long

    val flexIntervalForCleanerInMillis: Long

    val repeatIntervalForSenderInMillis: Long

    val flexIntervalForSenderInMillis: Long
}

/*
 * Settings for the metrics library. They switch the library, its workers and each sender on or
 * off. They also give repeat and flex intervals, in milliseconds, for the cleaner, the sender and
 * resolving pending.
 */
package br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics

interface ILibMetricsRemoteConfigAPI {
    fun isLibEnabled(): Boolean

    fun isWorkersEnabled(): Boolean

    fun isNewRelicSendMetricEnabled(): Boolean

    fun isFirebaseSendMetricEnabled(): Boolean

    fun getRepeatIntervalForCleanerInMillis(): Long

    fun getFlexIntervalForCleanerInMillis(): Long

    fun getRepeatIntervalForSenderInMillis(): Long

    fun getFlexIntervalForSenderInMillis(): Long

    fun getRepeatIntervalForResolvingPendingInMillis(): Long

    fun getFlexIntervalForResolvingPendingInMillis(): Long
}

/*
 * Builds the metrics settings from the device model and platform alone, without fetching anything.
 * LibMetricsConfigValues computes the per-device values once, and LibMetricsRemoteConfigAPI serves
 * them, with the other intervals as fixed constants.
 */
package br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics

import android.content.Context
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.platform.DevicePlatform

object LibMetricsRemoteConfigAPIFactory {
    fun createLibMetricsRemoteConfigAPI(
        context: Context,
        deviceModel: String,
        devicePlatform: DevicePlatform
    ): ILibMetricsRemoteConfigAPI = LibMetricsRemoteConfigAPI(LibMetricsConfigValues(deviceModel, devicePlatform))
}

internal class LibMetricsRemoteConfigAPI(private val values: LibMetricsConfigValues) : ILibMetricsRemoteConfigAPI {
    override fun isLibEnabled() = values.libEnabled

    /**
     * The workers and both senders follow the same libEnabled flag as the library itself.
     */
    override fun isWorkersEnabled() = values.libEnabled

    override fun isNewRelicSendMetricEnabled() = values.libEnabled

    override fun isFirebaseSendMetricEnabled() = values.libEnabled

    override fun getRepeatIntervalForCleanerInMillis() = LibMetricsConfigValues.CLEANER_REPEAT

    override fun getFlexIntervalForCleanerInMillis() = LibMetricsConfigValues.CLEANER_FLEX

    override fun getRepeatIntervalForSenderInMillis() = values.senderRepeat

    override fun getFlexIntervalForSenderInMillis() = LibMetricsConfigValues.MIN_FLEX

    override fun getRepeatIntervalForResolvingPendingInMillis() = LibMetricsConfigValues.RESOLVING_PENDING_REPEAT

    override fun getFlexIntervalForResolvingPendingInMillis() = LibMetricsConfigValues.MIN_FLEX
}

/**
 * The values this device gets while no remote value is fetched: the library runs on Android
 * (phones and Smart POS), a POS terminal sends at WorkManager's shortest period, a phone hourly.
 */
internal class LibMetricsConfigValues(deviceModel: String, devicePlatform: DevicePlatform) {
    /**
     * False only on IOS; ANDROID and SMARTPOS both turn everything on.
     */
    val libEnabled = devicePlatform != DevicePlatform.IOS

    /**
     * A SMARTPOS platform or a known POS model gives 15 minutes (900000 ms). ANDROID with model
     * "A50" still gives 900000. ANDROID with an unknown model maps to SMARTPHONE and gives
     * 3600000.
     */
    val senderRepeat =
        if (devicePlatform == DevicePlatform.SMARTPOS || isPosModel(deviceModel)) MIN_REPEAT else HOUR

    private fun isPosModel(deviceModel: String) =
        br.com.obnelia.pagseguro.lib.model.getSmartModel(deviceModel).isSmartpos

    companion object {
        private const val MINUTE = 60_000L
        const val HOUR = 60 * MINUTE
        // WorkManager's minimum repeat interval and flex interval for periodic work.
        const val MIN_REPEAT = 15 * MINUTE
        const val MIN_FLEX = 5 * MINUTE
        /**
         * The cleaner repeats every 24 hours (86400000 ms), with a flex of one hour.
         */
        const val CLEANER_REPEAT = 24 * HOUR
        const val CLEANER_FLEX = HOUR
        const val RESOLVING_PENDING_REPEAT = HOUR
    }
}

/*
 * Same local computation as the first factory, served through the v2 interface. The intervals are
 * read from LibMetricsConfigValues once, at construction, and kept as fields.
 */
package br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.v2

import android.content.Context
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.LibMetricsConfigValues
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.platform.DevicePlatform

object LibMetricsRemoteConfigAPIFactory {
    fun createLibMetricsRemoteConfigAPI(
        context: Context,
        deviceModel: String,
        devicePlatform: DevicePlatform
    ): ILibMetricsRemoteConfigAPI = LibMetricsRemoteConfigAPI(LibMetricsConfigValues(deviceModel, devicePlatform))
}

internal class LibMetricsRemoteConfigAPI(private val values: LibMetricsConfigValues) : ILibMetricsRemoteConfigAPI {
    /**
     * All three switches follow libEnabled, which is false only on IOS.
     */
    override fun isLibEnabled() = values.libEnabled

    override fun isWorkersEnabled() = values.libEnabled

    override fun isNewRelicSendMetricEnabled() = values.libEnabled

    override val repeatIntervalForCleanerInMillis = LibMetricsConfigValues.CLEANER_REPEAT

    override val flexIntervalForCleanerInMillis = LibMetricsConfigValues.CLEANER_FLEX

    /**
     * 15 minutes on a POS platform or model and one hour otherwise, as LibMetricsConfigValues
     * computes it.
     */
    override val repeatIntervalForSenderInMillis = values.senderRepeat

    override val flexIntervalForSenderInMillis = LibMetricsConfigValues.MIN_FLEX
}

/*
 * Exposes the metrics library's remote switches and its cleaner and sender scheduling intervals
 * through a singleton whose getters each delegate to one lazily built remote config API. No value
 * is cached here, so every property read asks the API again. The API is constructed on the first
 * read from the Context held by GlobalScope, the device model, and the platform chosen by
 * devicePlatform.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.remoteconfig

import android.content.Context
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.model.DeviceInformation
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.platform.DevicePlatform
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.v2.ILibMetricsRemoteConfigAPI
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.v2.LibMetricsRemoteConfigAPIFactory
import kotlin.reflect.typeOf

internal object RemoteConfig {
    /**
     * Built once under Kotlin's default synchronized lazy; the GlobalScope lookup must already
     * yield a Context by the first property read, since the cast throws on anything else, null
     * included.
     */
    private val remoteConfigApi: ILibMetricsRemoteConfigAPI by lazy {
        // The anonymous FullInjectType subclass carries the full Context type from typeOf as the
        // key for the injection lookup.
        LibMetricsRemoteConfigAPIFactory.createLibMetricsRemoteConfigAPI(
            GlobalScope.getInstance(object : FullInjectType<Context>(typeOf<Context>()) {}.type) as Context,
            DeviceInformation.model,
            devicePlatform()
        )
    }

    /**
     * @see [ILibMetricsRemoteConfigAPI.isLibEnabled]
     */
    val isLibEnabled: Boolean
        get() = remoteConfigApi.isLibEnabled()

    /**
     * @see [ILibMetricsRemoteConfigAPI.isWorkersEnabled]
     */
    val isWorkersEnabled: Boolean
        get() = remoteConfigApi.isWorkersEnabled()

    /**
     * @see [ILibMetricsRemoteConfigAPI.isNewRelicSendMetricEnabled]
     */
    val isNewRelicEnabled: Boolean
        get() = remoteConfigApi.isNewRelicSendMetricEnabled()

    /**
     * @see [ILibMetricsRemoteConfigAPI.repeatIntervalForCleanerInMillis]
     */
    val repeatIntervalForCleanerInMillis: Long
        get() = remoteConfigApi.repeatIntervalForCleanerInMillis

    /**
     * @see [ILibMetricsRemoteConfigAPI.flexIntervalForCleanerInMillis]
     */
    val flexIntervalForCleanerInMillis: Long
        get() = remoteConfigApi.flexIntervalForCleanerInMillis

    /**
     * @see [ILibMetricsRemoteConfigAPI.repeatIntervalForSenderInMillis]
     */
    val repeatIntervalForSenderInMillis: Long
        get() = remoteConfigApi.repeatIntervalForSenderInMillis

    /**
     * @see [ILibMetricsRemoteConfigAPI.flexIntervalForSenderInMillis]
     */
    val flexIntervalForSenderInMillis: Long
        get() = remoteConfigApi.flexIntervalForSenderInMillis

    /**
     * Checks run in order, so iOS wins over any smartpos result, and a device matching neither
     * falls back to ANDROID.
     */
    internal fun devicePlatform(): DevicePlatform {
        return when {
            DeviceInformation.isIos -> DevicePlatform.IOS
            isSmartpos() -> DevicePlatform.SMARTPOS
            else -> DevicePlatform.ANDROID
        }
    }
}

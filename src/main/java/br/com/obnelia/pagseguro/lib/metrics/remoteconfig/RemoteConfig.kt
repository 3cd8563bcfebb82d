/*
 * Exposes the metrics library's remote feature flags and worker intervals by forwarding each call
 * to a single ILibMetricsRemoteConfigAPI. That API is built lazily on first use from the injected
 * Android Context, the device model and the detected platform. GlobalScope must therefore already
 * hold a Context before any getter here is called.
 */
package br.com.obnelia.pagseguro.lib.metrics.remoteconfig

import android.content.Context
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.model.DeviceInformation
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.ILibMetricsRemoteConfigAPI
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.LibMetricsRemoteConfigAPIFactory
import br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.platform.DevicePlatform
import kotlin.reflect.typeOf

internal object RemoteConfig {

    /**
     * Created once, on the first access of any getter. If the lookup or cast throws, the lazy
     * value stays uninitialized and the next access tries again.
     */
    private val remoteConfigApi : ILibMetricsRemoteConfigAPI by lazy {
        LibMetricsRemoteConfigAPIFactory.createLibMetricsRemoteConfigAPI(
            GlobalScope.getInstance(object : FullInjectType<Context>(typeOf<Context>()) {}.type) as Context,
            DeviceInformation.model,
            devicePlatform())
    }

    fun isLibEnabled() = remoteConfigApi.isLibEnabled()

    fun isWorkersEnabled() = remoteConfigApi.isWorkersEnabled()

    fun isNewRelicEnabled() = remoteConfigApi.isNewRelicSendMetricEnabled()

    fun isFirebaseEnabled() = remoteConfigApi.isFirebaseSendMetricEnabled()

    /**
     * Each interval pair is in milliseconds and feeds the matching PeriodicWorkRequest builder in
     * AndroidBackgroundScheduler.
     */
    fun getRepeatIntervalForCleanerInMillis() =
        remoteConfigApi.getRepeatIntervalForCleanerInMillis()

    fun getFlexIntervalForCleanerInMillis() =
        remoteConfigApi.getFlexIntervalForCleanerInMillis()

    fun getRepeatIntervalForSenderInMillis() =
        remoteConfigApi.getRepeatIntervalForSenderInMillis()

    fun getFlexIntervalForSenderInMillis() =
        remoteConfigApi.getFlexIntervalForSenderInMillis()

    fun getRepeatIntervalForResolvingPendingInMillis() =
        remoteConfigApi.getRepeatIntervalForResolvingPendingInMillis()

    fun getFlexIntervalForResolvingPendingInMillis() =
        remoteConfigApi.getFlexIntervalForResolvingPendingInMillis()

    /**
     * The iOS flag is checked before isSmartpos, so a device matching both reports IOS. A device
     * matching neither falls back to ANDROID.
     */
    internal fun devicePlatform() = when {
        DeviceInformation.isIos -> DevicePlatform.IOS
        isSmartpos() -> DevicePlatform.SMARTPOS
        else -> DevicePlatform.ANDROID
    }
}

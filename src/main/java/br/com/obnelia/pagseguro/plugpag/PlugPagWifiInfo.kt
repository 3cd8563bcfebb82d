/*
 * Reports Wi-Fi state and signal strength from the WifiManager, which is looked up again on every
 * access. generalState classifies the manager's enabled flag, state value and current connection
 * into a PlugPagWifiState. signalStrength maps that state to a PlugPagSignalStrength and converts
 * the RSSI to a level only when Wi-Fi is enabled and connected.
 */
package br.com.obnelia.pagseguro.plugpag

import android.content.Context
import android.net.wifi.WifiManager
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.plugpag.PlugPagSignalStrength.DisconnectedReason
import br.com.obnelia.pagseguro.plugpag.PlugPagSignalStrength.ErrorType.WIFI_MANAGER_UNAVAILABLE
import br.com.obnelia.pagseguro.plugpag.PlugPagSignalStrength.StrengthLevel
import br.com.obnelia.pagseguro.plugpag.PlugPagWifiState.Disabled
import br.com.obnelia.pagseguro.plugpag.PlugPagWifiState.Disabling
import br.com.obnelia.pagseguro.plugpag.PlugPagWifiState.Enabled
import br.com.obnelia.pagseguro.plugpag.PlugPagWifiState.Enabling
import br.com.obnelia.pagseguro.plugpag.PlugPagWifiState.Invalid
import br.com.obnelia.pagseguro.plugpag.PlugPagWifiState.InvalidReason
import br.com.obnelia.pagseguro.plugpag.PlugPagWifiState.WifiManagerUnavailable
import br.com.obnelia.pagseguro.plugpag.extension.connected

internal class PlugPagWifiInfo(val context: Context) {

    companion object {
        val MIN_WIFI_STRENGTH = StrengthLevel.minLevel.level
        val MAX_WIFI_STRENGTH = StrengthLevel.maxLevel.level
        /**
         * This is the number of distinct levels from the minimum to the maximum StrengthLevel,
         * inclusive; it would be 5 if they were 0 and 4.
         */
        val levelCount: Int = MAX_WIFI_STRENGTH - MIN_WIFI_STRENGTH + 1

        /**
         * calculateSignalLevel buckets the RSSI into an index from 0 to levelCount minus 1, which
         * fromLevel turns into a strength.
         */
        fun rssiToStrength(rssi: Int): PlugPagSignalStrength = PlugPagSignalStrength
                .fromLevel(
                        WifiManager.calculateSignalLevel(
                                rssi,
                                levelCount
                        )
                )
    }

    val wifiManager: WifiManager?
        get() = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as? WifiManager
    val signalStrength: PlugPagSignalStrength
        get() = generalState().let {
            when {
                // Order matters: WifiManagerUnavailable is also not Enabled, so it is tested first
                // to report an Error rather than WIFI_NOT_ENABLED. After the !is check, it is
                // smart-cast to Enabled.
                it is WifiManagerUnavailable -> PlugPagSignalStrength.Error(WIFI_MANAGER_UNAVAILABLE)
                it !is Enabled -> PlugPagSignalStrength.Disconnected(DisconnectedReason
                        .WIFI_NOT_ENABLED)
                !it.connected -> PlugPagSignalStrength.Disconnected(
                        DisconnectedReason
                        .WIFI_NOT_CONNECTED
                )
                else -> rssiToStrength(it.rssi).also { _ ->
                    SmartLog.log("rssi -> $it.info.rssi")
                }
            }
        }.also { SmartLog.log("wifiSignalStrength -> $it") }

    fun generalState(): PlugPagWifiState = wifiManager?.let { wm ->
        when {
            // A disabled radio short-circuits to Disabled without reading wifiState or
            // connectionInfo.
            !wm.isWifiEnabled -> PlugPagWifiState.Disabled
            else -> wm.wifiState.let {
                when (it) {
                    WifiManager.WIFI_STATE_ENABLING -> Enabling
                    WifiManager.WIFI_STATE_DISABLING -> Disabling
                    WifiManager.WIFI_STATE_DISABLED -> Disabled
                    // Only the fully enabled state reads connectionInfo, and a null supplicant
                    // state becomes Invalid. Any other wifiState value, such as
                    // WIFI_STATE_UNKNOWN, becomes Invalid(INVALID_WIFI_STATE).
                    WifiManager.WIFI_STATE_ENABLED -> wm.connectionInfo.let {
                        when (val supplicantState = it.supplicantState) {
                            null -> Invalid(InvalidReason.SUPPLICANT_STATE_NULL)
                            else -> Enabled(it.rssi, supplicantState, it.connected)
                        }
                    }
                    else -> Invalid(InvalidReason.INVALID_WIFI_STATE)
                }
            }
        }
    }
            ?: WifiManagerUnavailable.also { SmartLog.log("Cannot get WifiManager -> returning WIFI_MANAGER_ERROR") }
}

package br.com.obnelia.pagseguro.plugpag

import android.net.wifi.SupplicantState

/**
 * A snapshot of the Wi-Fi subsystem as one of a closed set of states; only Enabled carries
 * connection details, and both metric methods fall back to the state's name in every other case.
 */
internal sealed class PlugPagWifiState {
    /**
     * Gives the simple class name, for example "Disabled" for that object.
     */
    override fun toString(): String = this::class.java.simpleName
    fun toSupplicantStateMetric(): String = when(this) {
        is Enabled -> supplicantState.name
        else -> this.toString()
    }
    fun toConnectedMetric(): String = when(this) {
        is Enabled -> connected.toString()
        else -> this.toString() // This Sends the wifi enabled state in place of the connected
        // state.
    }

    object WifiManagerUnavailable : PlugPagWifiState()
    object Disabled: PlugPagWifiState()
    object Disabling: PlugPagWifiState()
    object Enabling: PlugPagWifiState()
    data class Invalid(val reason: InvalidReason) : PlugPagWifiState()
    enum class InvalidReason {
        SUPPLICANT_STATE_NULL,
        INVALID_WIFI_STATE
    }
    data class Enabled(val rssi: Int, val supplicantState: SupplicantState, val connected: Boolean) : PlugPagWifiState()
}

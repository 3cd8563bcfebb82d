/*
 * Gives each connection state a fixed id and maps Android network capabilities onto those states.
 * Only Wi-Fi, cellular and Ethernet transports are mapped, so fromCapabilities never returns
 * FALLBACK or any of the error entries.
 */
package br.com.obnelia.pagseguro.plugpag

import android.net.NetworkCapabilities
import br.com.obnelia.pagseguro.lib.log.SmartLog

internal enum class ConnectionType(val id: Int) {

    DISCONNECTED(0),
    GPRS(1),
    WIFI(2),
    FALLBACK(3),
    ETHERNET(4),
    ANDROID_VERSION_ERROR(5),
    CONNECTIVITY_MANAGER_ERROR(6),
    CAPABILITIES_ERROR(7);

    companion object {
        fun fromCapabilities(capabilities: NetworkCapabilities): ConnectionType {
            // The checks run in order, so a network with both Wi-Fi and cellular transports maps
            // to WIFI. Any other transport is logged and becomes DISCONNECTED, and every result is
            // logged.
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> GPRS
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ETHERNET
                else -> {
                    SmartLog.log("No transport mapped on capabilities!")
                    DISCONNECTED
                }
            }.also {
                SmartLog.log("Returning $it")
            }
        }
    }

}

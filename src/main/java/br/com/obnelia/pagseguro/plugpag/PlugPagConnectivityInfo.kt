/*
 * Classifies the device's current network link. It reads the system ConnectivityManager, takes the
 * active network's capabilities and converts them with ConnectionType.fromCapabilities. Each
 * failure step returns its own error value instead of a real connection type.
 */
package br.com.obnelia.pagseguro.plugpag

import android.content.Context
import android.net.ConnectivityManager
import br.com.obnelia.pagseguro.lib.log.SmartLog

internal class PlugPagConnectivityInfo(val context: Context) {
    /**
     * Fetched again from the application context on every access. The safe cast yields null if the
     * service is missing or of another type.
     */
    private val connectivityManager: ConnectivityManager?
        get() {
            val service = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            return service as? ConnectivityManager
        }

    fun getConnectionType(): ConnectionType {
        if(!supportsActiveNetwork()) {
            val result = ConnectionType.ANDROID_VERSION_ERROR
            SmartLog.log("The current Android not support call getActiveNetwork() -> Use Connection type ${result}")
            return result
        }

        val connectivityManager = connectivityManager
        if (connectivityManager != null) {
            val network = connectivityManager.activeNetwork
            SmartLog.log("Active network is ${network}")
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            SmartLog.log("Network capabilities is $networkCapabilities")

            // Null capabilities stop the lookup here with CAPABILITIES_ERROR.
            if (networkCapabilities == null) {
                val result = ConnectionType.CAPABILITIES_ERROR
                SmartLog.log("Network capabilities was null, returning early")
                return result
            } else {
                val result = ConnectionType.fromCapabilities(networkCapabilities)
                SmartLog.log("ConnectionType result is ${result}")
                // A null result from fromCapabilities does not return here. It falls through to
                // CONNECTIVITY_MANAGER_ERROR below.
                if (result != null) {
                    return result
                }
            }
        }

        // Reached when the manager is null or fromCapabilities returned null.
        val result = ConnectionType.CONNECTIVITY_MANAGER_ERROR
        SmartLog.log("Cannot get NetworkCapabilities -> Returning ${result}")
        return result
    }

    fun supportsActiveNetwork(): Boolean {
        return true
    }

}

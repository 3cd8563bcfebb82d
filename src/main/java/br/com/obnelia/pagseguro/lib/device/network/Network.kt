package br.com.obnelia.pagseguro.lib.device.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import br.com.obnelia.pagseguro.lib.inject.factory.get
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.plugpag.PlugPagTelephonyInfo

/**
 * Network state of the device, read with the application Context registered in the GlobalScope.
 */
object Network {

    private val context: Context
        get() = GlobalScope.get()

    fun currentConnectionType(): ConnectionType {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return ConnectionType.CONNECTION_TYPE_NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.CONNECTION_TYPE_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CONNECTION_TYPE_GPRS
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.CONNECTION_TYPE_ETHERNET
            else -> ConnectionType.CONNECTION_TYPE_NONE
        }
    }

    /** The mobile network technology in use, as the SDK's telephony info reads it. */
    fun currentNetworkPreference(): NetworkPreference = PlugPagTelephonyInfo(context).networkType
}

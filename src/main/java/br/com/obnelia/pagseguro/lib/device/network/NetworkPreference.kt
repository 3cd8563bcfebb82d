package br.com.obnelia.pagseguro.lib.device.network

/**
 * Mobile network technology the device is on.
 */
enum class NetworkPreference(val description: String) {
    TEC_2G("2G"),
    TEC_3G("3G"),
    TEC_4G("4G"),
    UNKNOWN_TEC("UNKNOWN"),
    MISSING_PERMISSION("MISSING_PERMISSION")
}

package br.com.obnelia.pagseguro.plugpag

/** Mobile network technology the telephony info reports. */
enum class NetworkPreference {
    MISSING_PERMISSION,
    TEC_2G,
    TEC_3G,
    TEC_4G,
    UNKNOWN_TEC
}
